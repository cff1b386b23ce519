/*
 * Static bridge that lets Lua scripts call the billing library's GameInterface and a few Zhanji
 * helpers. initializeApp must run first, because it stores the Activity that doBillingLua and
 * gj_exit later hand to GameInterface. doBillingLua maps a billing index to a code in payStrings
 * and starts a payment. When the library reports the result, callLuaBillingCallback sends
 * "index,resultCode" to the Lua function id saved in s_luaBillingCBId.
 */
package com.briritor.sdk;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.briritor.yinhezhanjianweilai.Zhanji;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GJ {
	static Activity theActivity;
	
	/**
	 * billingIndex selects the code sent, so only 0 to 15 are valid; for example, index 1 sends
	 * "006".
	 */
	static String[] payStrings = {"000","006","011","009","010","001","002","003","008","007","010","011","005","013","004","012"};
	
	/**
	 * Only one id is kept, so a second doBillingLua before the first result arrives sends both
	 * results to the newer Lua function.
	 */
	public static int s_luaBillingCBId = 0;
	
	
	public static void initProvider() {
	}
	public static void initializeApp(Activity act) {
		theActivity = act;
		GameInterface.initializeApp(act);
	}
	
	public static void exitGame() {
	}
	
	public static void moreGame() {
	}

	/**
	 * The library's music setting reaches Lua as the string "true" or "false".
	 */
	public static void isMusicEnabled(int luaFuncId) {
		if (GameInterface.isMusicEnabled()) {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId,"true");
		} else {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId,"false");
		}
	}

	public static void doBillingLua(final boolean useSms, final boolean isRepeated,
								 final int billingIndex, int luaFunctionId)
	{
		s_luaBillingCBId = luaFunctionId;
		GameInterface.doBilling(theActivity, 2, 2, payStrings[billingIndex],
				null, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String resultMessage, Object payData) {
						Log.e("payResult:",resultCode+" "+resultMessage+" "+payData);
						callLuaBillingCallback(billingIndex, resultCode);
					}
				});
		
	}
	public static void callLuaBillingCallback(int billingIndex, int type) {
		// For example, billingIndex 3 with result code 1 sends "3,1".
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(s_luaBillingCBId,""+billingIndex + ","+type);
	}
	
	public static void vibrator(int vibrateTime, int vibrateCount) {
		Zhanji.vibrator(vibrateTime, vibrateCount);
	}
	
	public static void activationNum(int luaActivationNumCBId) {
		Zhanji.activationNum(luaActivationNumCBId);
	}
	
	public static void gj_exit() {
		// Zhanji.gj_exit runs only when the user confirms, and cancelling does nothing.
		GameInterface.exit(theActivity, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				Zhanji.gj_exit();
			}

			@Override
			public void onCancelExit() {
				
			}
		});
	}
	
}
