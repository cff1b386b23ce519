/*
 * A TimerTask that, on each run, reads the local clock and posts a status bar notification when
 * the time is exactly 11:45:00 or 17:45:00. The title and text come from two static fields that
 * setNotification can replace at any time, so each later notification uses the newest pair.
 * Tapping the notification opens the Zhanji activity through a PendingIntent built from the
 * Service given to the constructor.
 */
package com.briritor.yinhezhanjianweilai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;

import java.util.TimerTask;

public class Worker extends TimerTask{
	 private Service _s;
	 private NotificationManager _nm;
	 public static String s_notification_name="《3D终极雷电》贺岁新版本 ";
	 public static String s_notification_info="每日登陆有好礼,立即登陆领取!";
	 public Worker(Service s){
		 _s=s;
		 _nm =(NotificationManager)_s.getSystemService(
	                Context.NOTIFICATION_SERVICE);
	 }
	 /**
	  * The match needs hour, minute and second all equal, so a notification is posted only if a
	  * run falls inside that one second; a run at 11:45:01 posts nothing.
	  */
	 public void run() {
		 Time t = new Time();
		 t.setToNow();
		 int hour = t.hour; // 0-23
		 int minute = t.minute;
		 int second= t.second;
		 Log.v("TimerTask","TimerTask TimerTask..."+hour+"   miao "+second);
		 if(hour==11&&minute==45&&second==0){
			 Log.v("TimerTask","TimerTask TimerTask... 1111111111111111111111111  ");
			 addXiaoXi(1);
		 }
		 if(hour==17&&minute==45&&second==0){
			 Log.v("TimerTask","TimerTask TimerTask... 000000000000000000000000  ");
			 addXiaoXi(0);
		 }
    }
	 /**
	  * Starts an activity in another package by explicit component name through Zhanji.s_instance,
	  * so Zhanji.onCreate must have run first or this throws.
	  */
	 public void testStart(){
		 Intent intent = new Intent("android.intent.action.MAIN");  
	        ComponentName comp = new ComponentName("com.lenovo.gemini.OOBE", "com.lenovo.gemini.OOBE.Settings"); 
	        intent.setComponent(comp);  
	        Zhanji. s_instance.startActivity(intent);  
	 }
	/**
	 * The fields are static, so values set here are shared by every Worker and are read again by
	 * each addXiaoXi call.
	 */
	public static void setNotification(String notification_name,String notification_info){
		s_notification_name = notification_name;
		s_notification_info = notification_info;
		Log.i("setNotification","setNotification .."+s_notification_name+" "+s_notification_info);
	}
    /**
     * Both schedules post with id 1, so if the earlier notification is still shown, the later one
     * replaces it rather than adding a second entry.
     */
    public void addXiaoXi(int tag){  
    	Log.i("setNotification","setNotification .."+s_notification_name+" "+s_notification_info);
        //通过Intent打开一个Activity窗口  
        Intent mIntent = new Intent(_s,Zhanji.class);  
        //声明一个PendingIntent，根据Intent，点击后打开上面指定的Activity  
        PendingIntent mContentIntent = PendingIntent.getActivity(_s, 0, mIntent, 0);  
        Notification mNotification = new Notification();  
        //状态栏显示的图标  
        mNotification.icon = R.drawable.icon;  
        //在状态栏显示的通知文本提示   
        mNotification.tickerText = "状态栏通知";  
        //声音的提示  
        mNotification.defaults = Notification.DEFAULT_SOUND;  
        //使用默认音频流  
        mNotification.audioStreamType = Notification.STREAM_DEFAULT;  
        //通知栏显示内容  
        mNotification.setLatestEventInfo(_s, s_notification_name, s_notification_info, mContentIntent);  
        //最后要发送该通知  
        _nm.notify(1, mNotification);  
    } 
}
