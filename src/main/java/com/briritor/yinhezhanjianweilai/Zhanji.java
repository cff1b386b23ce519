/*
 * The game's main Cocos2d-x activity: a static block loads the native library, and onCreate
 * initialises the GJ SDK, stores itself in s_instance, restarts ServiceDemo and keeps the screen
 * on. Its static methods need no instance, so most of them reach the activity through s_instance
 * and fail if onCreate has not run. The activation-code flow runs from activationNum, which stores
 * a Lua callback id and shows an input dialog on the UI thread, to callLuaCallbackActivationNum,
 * which hands the entered text back to Lua on the GL thread.
 */
package com.briritor.yinhezhanjianweilai;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import com.briritor.sdk.GJ;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Zhanji extends Cocos2dxActivity {
	/**
	 * Set in onCreate and null before that; the static helpers below depend on it.
	 */
	public static Zhanji s_instance = null; 
	public static boolean s_hasInit = true;
    /**
     * Holds one Lua function id at a time, so a new activationNum call overwrites the id that an
     * earlier open dialog would report to.
     */
    public static int s_luaActivationNumCBId = 0;
	static{
		 	Log.i("onCreate", "onCreate ..static..");
			// Runs once when the class is first loaded, which is before onCreate runs.
			System.loadLibrary("game");
  	}
    
    @Override
    public void onCreate(Bundle savedInstanceState){
      
        Log.i("onCreate", "onCreate ..");

            super.onCreate(savedInstanceState);
            GJ.initProvider();   
            GJ.initializeApp( this );
            s_instance = this;

            Intent intent = new Intent(this, ServiceDemo.class);        
            // Stopping first ends any running ServiceDemo, so each activity creation starts it
            // afresh instead of only delivering another start request to the existing one.
            this.stopService(intent);
            this.startService(intent);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
            // The static vibrator(int,int) method uses this field, so it works only after this
            // line.
            vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);   
    }
    static Vibrator vibrator = null;
    /**
     * The pattern waits 10 ms and then vibrates for vibrateTime ms, repeat times over, and then
     * stops by itself. vibrator stays null until onCreate has run.
     */
    public static void vibrator(int vibrateTime,int repeat){
    	Log.i("GJ-initProvider", "no provider .." + vibrateTime+"--------"+repeat);
    	// Each repeat takes two slots: a 10 ms pause, then vibrateTime ms on. For vibrateTime 200
    	// and repeat 2 the pattern is {10, 200, 10, 200}. A repeat of 0 gives an empty pattern,
    	// and a negative repeat throws NegativeArraySizeException.
    	long[] pattern = new long[repeat * 2];
    	for (int i = 0; i < pattern.length; i += 2) {
    		pattern[i] = 10;
    		pattern[i + 1] = vibrateTime;
    	}
    	// A repeat index of -1 plays the pattern once without looping.
    	vibrator.vibrate(pattern, -1);
    }
    public static void gj_exit(){
    	System.exit(0);
    	Log.i("gj_exit", "gj_exit ..");
    }
    public static void openTouchEvent(){
    	s_hasInit = true;
    }
    public static void onMoreGame(){     
    	int currentapiVersion=android.os.Build.VERSION.SDK_INT;
    	Log.i("onMoreGame", "onMoreGame .." +currentapiVersion);
    }

    public static void activationNum( int callback ){
        Log.i("activationNum", "activationNum ..");
        s_luaActivationNumCBId = callback;
        // Dialog creation is moved onto the UI thread, and this method returns before the dialog
        // appears, so the end log does not mean a code has been entered.
        s_instance.runOnUiThread(new Runnable(){  
            @Override 
            public void run() { 
                ShowInputSnDialog();
            } 
        });     
        Log.i("activationNum", "activationNum ..end");
    }
    public static void callLuaCallbackActivationNum(final String inputSn){
    	// The entered text is posted to the GL thread so the Lua function runs there rather than
    	// on the UI thread where the click arrived.
    	s_instance.runOnGLThread (new Runnable() {
            @Override
            public void run() {                             
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(s_luaActivationNumCBId, inputSn);
                Log.i("inputSn", "inputSn .."+inputSn);
            }
        });
    }
    public static void ShowInputSnDialog() {
    	final Context context = s_instance;
        int currentapiVersion=android.os.Build.VERSION.SDK_INT;

          final EditText snEditor = new EditText(context);
          snEditor.setSingleLine();
          // Devices above API 10 get a paste button that uses android.content.ClipboardManager.
          // Devices at API 10 or below get a dialog with a different title and message and no
          // paste button.
          if(currentapiVersion>Build.VERSION_CODES.GINGERBREAD_MR1){
        	  new AlertDialog.Builder(context).setTitle("请输入激活码")
              .setIcon(android.R.drawable.ic_dialog_info).setView(snEditor).setMessage("请输入激活码").setNegativeButton(
                   "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                    		try {
                    			// Reflection on the private mShowing field of the Dialog
                    			// superclass. After a button's onClick the dialog is dismissed,
                    			// and dismiss acts only while mShowing is true, so setting it to
                    			// true here lets Cancel close the dialog.
                    			Field field = dialog.getClass()
                    					.getSuperclass().getDeclaredField(
                    					"mShowing");
                    		field.setAccessible(true);
                    		field.set(dialog, true);
                    		} catch (Exception e) {
                    		e.printStackTrace();
                    		}
                        }
                   }).setNeutralButton("粘贴", new DialogInterface.OnClickListener() {
                    	 @Override
                         public void onClick(DialogInterface dialog, int which) {
                             //得到剪贴板管理器

                    		 ClipboardManager cm = (ClipboardManager)s_instance.getSystemService(s_instance.CLIPBOARD_SERVICE);

                             // getPrimaryClip is null when the clipboard holds nothing, and only
                             // the first item of a multi-item clip is read.
                             if(cm.getPrimaryClip()!=null){
                            	//如果剪贴板多条数据，读第一条：
                                ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                                if(item!=null){
                                    snEditor.setText(item.getText());
                                }
                            }
                 	    	// Setting mShowing to false makes the dismiss that follows this click
                 	    	// do nothing. The dialog therefore stays open with the pasted code for
                 	    	// the user to confirm, and Cancel or OK set the field back to true so
                 	    	// the dialog can close.
                 	    	try {
            					Field field = dialog.getClass().getSuperclass()
            							.getDeclaredField("mShowing");
            					field.setAccessible(true);
            					// 将mShowing变量设置为false，表示对话框已关闭
            					field.set(dialog, false);
            				} catch (Exception e) {
            					e.printStackTrace();
            				}
                         }
				   }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							Field field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							// 将mShowing变量设置为true，表示对话框仍在显示，允许其关闭
							field.set(dialog, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The text is passed on as typed, including an empty string when nothing
						// was entered.
						callLuaCallbackActivationNum(snEditor.getText().toString());
					}
				 }).show();
          }else
          {
			  // Same flow as the branch above without the paste button: only OK reports the code
			  // to Lua, and Cancel just closes the dialog.
			  new AlertDialog.Builder(context).setTitle("兑换码").setIcon(
			  android.R.drawable.ic_dialog_info).setView(snEditor)
			  .setMessage("领取礼包").setNegativeButton("取消",new DialogInterface.OnClickListener() {
				  @Override
				  public void onClick(DialogInterface dialog, int which) {
					  try {
						  Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						  field.setAccessible(true);
						  field.set(dialog, true);
					  } catch (Exception e) {
						  e.printStackTrace();
					  }
				  }
				  }).setPositiveButton("确定",new DialogInterface.OnClickListener() {
					  @Override
					  public void onClick(DialogInterface dialog, int which) {
						  try {
							  Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
							  field.setAccessible(true);
							  field.set(dialog, true);
						  } catch (Exception e) {
							  e.printStackTrace();
						  }
						  callLuaCallbackActivationNum(snEditor.getText().toString());
						  }
						  }).show();
					  }
      }
	
}
