/*
 * Sets each IMSI through the telephony shadow and checks the carrier number that getProvidersID
 * returns: 460002 gives 1, 460015 gives 2, 460037 gives 3, and both 310260 and a null subscriber
 * give 0.
 */
package com.briritor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SIMCardInfoTest {
	@Test
	public void carrierFromImsiPrefix() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager telephony =
				shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		SIMCardInfo info = SIMCardInfo.getInstance();
		// The singleton is given a context before getProvidersID is called.
		info.setContext(app);

		String[] imsis = {"460002", "460015", "460037", "310260", null};
		int[] providers = {1, 2, 3, 0, 0};
		for (int i = 0; i < imsis.length; i++) {
			telephony.setSubscriberId(imsis[i]);
			// String.valueOf turns the null case into the text "null" for the failure message.
			assertEquals(String.valueOf(imsis[i]), providers[i], info.getProvidersID());
		}
	}
}
