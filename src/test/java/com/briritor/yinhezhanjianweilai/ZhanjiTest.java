/*
 * Launches Zhanji through its full lifecycle and checks what start-up leaves behind: the
 * application class, the static s_instance pointing at this activity, ServiceDemo as the first
 * service started, and a window that keeps the screen on.
 */
package com.briritor.yinhezhanjianweilai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhanjiTest {
	@Test
	public void startLaunchesGameAndReminderService() {
		Zhanji zhanji = Robolectric.buildActivity(Zhanji.class).setup().get();

		assertTrue(zhanji.getApplication() instanceof CmgameApplication);
		assertSame(zhanji, Zhanji.s_instance);
		assertEquals(ServiceDemo.class.getName(),
				shadowOf(zhanji).getNextStartedService().getComponent().getClassName());
		// flags is a bitmask, so only the keep-screen-on bit is tested.
		assertTrue((zhanji.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
