/*
 * Stand-in for the carrier's billing SDK (no billing service is here). Every purchase is
 * answered unpaid at once; the music flag is a plain setting, on unless set off; exit asks
 * in a plain dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public static final int BILLING_FAILED = 2;
	public static final String SETTINGS = "cmgame";
	public static final String MUSIC_ENABLED = "music_enabled";

	private static int payResult = BILLING_FAILED;
	private static Activity app;

	public interface IPayCallback {
		void onResult(int resultCode, String resultMessage, Object payData);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		app = activity;
	}

	public static boolean isMusicEnabled() {
		return app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(MUSIC_ENABLED, true);
	}

	public static void doBilling(Activity activity, int useSms, int isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(payResult, "unpaid: no billing service", billingIndex);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
