/*
 * onCreate starts the Timer at once with a first tick at zero delay, and onDestroy cancels it so
 * no Worker tick outlives the service. onBind returns null, so clients can start this service but
 * cannot bind to it.
 */
package com.briritor.yinhezhanjianweilai;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Runs the daily reminder: a Worker on a timer that ticks once a second, as Worker needs.
 */
public class ServiceDemo extends Service {
	private Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		timer.schedule(new Worker(this), 0, 1000);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
