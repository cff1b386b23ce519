/*
 * Starts the ServiceDemo service each time this receiver gets a broadcast, whatever the intent's
 * action is, and logs that it did so.
 */
package com.briritor.yinhezhanjianweilai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {
	// 重写onReceive方法
		@Override
		public void onReceive(Context context, Intent intent) {
			// 启动ServiceDemo服务
			Intent service = new Intent(context, ServiceDemo.class);
			context.startService(service);
			Log.v("TAG", "开机自动服务自动启动.....");
		}

}
