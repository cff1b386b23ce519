/*
 * Runs ServiceDemo's Worker on its real timer thread while the test moves the wall clock, and
 * checks that notification 1 is posted only at exactly 11:45:00 and 17:45:00. It also checks that
 * the notification's text follows setNotification and that posting stops once the service is
 * destroyed. Two more tests check that boot starts the service and that testStart opens a settings
 * activity.
 */
package com.briritor.yinhezhanjianweilai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(manager);

	private static void setClock(int day, int hour, int minute, int second) {
		// The zone is fixed so that the hours set below are the same local time on any machine.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		Calendar c = Calendar.getInstance();
		// clear zeroes every field, milliseconds included, so the time is exactly the given
		// second.
		c.clear();
		c.set(2030, Calendar.JANUARY, day, hour, minute, second);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	/** Waits over two timer ticks, returning early once notification 1 is posted. */
	private Notification awaitNotification() throws InterruptedException {
		// Up to 25 waits of 100 ms give 2.5 s, which covers at least two of the timer's one-second
		// ticks.
		for (int i = 0; i < 25 && notifications.getNotification(1) == null; i++) {
			Thread.sleep(100);
		}
		return notifications.getNotification(1);
	}

	@Test
	public void serviceWorkerPostsReminderAtEachSlotOnly() throws Exception {
		// One second before the slot, so no notification may appear.
		setClock(1, 11, 44, 59);
		ServiceController<ServiceDemo> service = Robolectric.buildService(ServiceDemo.class).create();
		assertNull(awaitNotification());

		setClock(1, 11, 45, 0);
		Notification n = awaitNotification();
		assertNotNull(n);
		assertEquals(R.drawable.icon, n.icon);
		assertEquals(Notification.DEFAULT_SOUND, n.defaults);
		assertEquals(Worker.s_notification_name, n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(Worker.s_notification_info, n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(Zhanji.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// Clearing notification 1 lets the next check see only a new post.
		manager.cancelAll();
		setClock(1, 17, 44, 59);
		assertNull(awaitNotification());

		// The new title and text apply to the next post, at the 17:45 slot.
		Worker.setNotification("新标题", "新内容");
		setClock(1, 17, 45, 0);
		n = awaitNotification();
		assertEquals("新标题", n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("新内容", n.extras.getCharSequence(Notification.EXTRA_TEXT));

		// Destroying the service cancels the timer, so even the next day's 11:45 slot posts
		// nothing.
		service.destroy();
		manager.cancelAll();
		setClock(2, 11, 45, 0);
		assertNull(awaitNotification());
	}

	@Test
	public void bootCompletedStartsService() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the looper delivers the boot broadcast to its receiver.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ServiceDemo.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void testStartOpensNamedActivityThroughGame() {
		Zhanji zhanji = Robolectric.buildActivity(Zhanji.class).setup().get();
		ServiceDemo service = Robolectric.setupService(ServiceDemo.class);
		new Worker(service).testStart();
		service.onDestroy();

		// The class of the activity that testStart asks the game activity to open.
		assertEquals("com.lenovo.gemini.OOBE.Settings",
				shadowOf(zhanji).getNextStartedActivity().getComponent().getClassName());
	}
}
