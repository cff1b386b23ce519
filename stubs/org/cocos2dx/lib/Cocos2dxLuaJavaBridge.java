/*
 * Stand-in for the cocos2d-x engine's Lua bridge (there is no Lua here): each call is logged
 * under the tag "Cocos2dxLuaJavaBridge" as "functionId:value", so a run can read what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	/**
	 * This returns nothing, whereas cocos2d-x's native version returns an int.
	 */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, luaFunctionId + ":" + value);
	}
}
