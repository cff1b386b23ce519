/*
 * Drives GJ's static entry points against a Zhanji launched by Robolectric, and reads each answer
 * back as the last "functionId:value" line logged by the Lua bridge stub. Dialogs go through the
 * main looper, so each step drains it before fetching or after clicking. Billing, music,
 * vibration, the activation-code dialog and the exit dialog are checked one per test.
 */
package com.briritor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;

import com.briritor.yinhezhanjianweilai.Zhanji;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GJTest {
	private Zhanji zhanji;

	@Before
	public void launchGame() {
		// The activity's full lifecycle runs before every test, so each test gets a fresh Zhanji
		// whose preferences and system services it can reach.
		zhanji = Robolectric.buildActivity(Zhanji.class).setup().get();
	}

	/** What reached Lua last, as the bridge stand-in logs it: "functionId:value". */
	private static String lastLuaCall() {
		List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG);
		// The newest log entry is the latest call; null means nothing reached Lua under this tag.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1).msg;
	}

	private static AlertDialog latestDialog() {
		// Queued main-looper tasks run first, so a dialog shown from a posted task already exists
		// when it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Work posted by the click, such as a dismiss or a Lua call, runs before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void billingAnswersUnpaidAndPaidReachesLuaToo() throws Exception {
		GJ.doBillingLua(true, false, 3, 21);
		// The stub answers every purchase with BILLING_FAILED, which is 2, so billing index 3 with
		// function 21 gives "21:3,2".
		assertEquals("21:3," + GameInterface.BILLING_FAILED, lastLuaCall());

		// payResult is private in the stub, so reflection sets it to 1 and makes the next purchase
		// come back as result 1.
		Field payResult = GameInterface.class.getDeclaredField("payResult");
		payResult.setAccessible(true);
		payResult.setInt(null, 1);
		try {
			GJ.doBillingLua(true, false, 15, 22);
			assertEquals("22:15,1", lastLuaCall());
		} finally {
			// This runs in finally, so the static field is reset to unpaid even when the assertion
			// fails.
			payResult.setInt(null, GameInterface.BILLING_FAILED);
		}
	}

	@Test
	public void musicFlagReachesLua() {
		GJ.isMusicEnabled(5);
		// No setting is stored yet, so the stub's default of true comes back.
		assertEquals("5:true", lastLuaCall());

		// commit writes the value before returning, so the next read already sees music off.
		zhanji.getSharedPreferences(GameInterface.SETTINGS, Context.MODE_PRIVATE).edit()
				.putBoolean(GameInterface.MUSIC_ENABLED, false).commit();
		GJ.isMusicEnabled(6);
		assertEquals("6:false", lastLuaCall());
	}

	@Test
	public void vibratorRunsCountFromLuaAndStops() {
		GJ.vibrator(300, 2);

		Vibrator vibrator = (Vibrator) zhanji.getSystemService(Context.VIBRATOR_SERVICE);
		// A length of 300 and a count of 2 give the pattern 10, 300, 10, 300: each round is a 10
		// ms gap and then 300 ms of vibration.
		assertArrayEquals(new long[] {10, 300, 10, 300}, shadowOf(vibrator).getPattern());
		// A repeat of -1 plays the pattern once and does not loop.
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void activationCodePastesSendsToLuaOrCancels() {
		GJ.activationNum(9);
		AlertDialog dialog = latestDialog();
		assertEquals("请输入激活码", shadowOf(dialog).getTitle().toString());
		EditText field = (EditText) shadowOf(dialog).getView();

		// With an empty clipboard, the neutral button leaves the field empty.
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", field.getText().toString());

		ClipboardManager clipboard = (ClipboardManager) zhanji.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("sn", "ABC-123"));
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("ABC-123", field.getText().toString());
		// Pasting leaves the dialog attached, so it does not close.
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());

		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// The positive button sends the field's text under function id 9 and closes the dialog.
		assertEquals("9:ABC-123", lastLuaCall());
		assertFalse(dialog.isShowing());

		GJ.activationNum(10);
		dialog = latestDialog();
		((EditText) shadowOf(dialog).getView()).setText("XYZ");
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// The last Lua call is still the one from the first dialog, so cancelling sent nothing.
		assertEquals("9:ABC-123", lastLuaCall());
	}

	@Test
	public void exitCancelKeepsGameRunning() {
		GJ.gj_exit();
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());

		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Cancelling dismisses only the dialog and does not finish the activity.
		assertFalse(zhanji.isFinishing());
	}
}
