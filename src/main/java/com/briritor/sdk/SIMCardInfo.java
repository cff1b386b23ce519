/*
 * Singleton that sorts the SIM's carrier into a number from the prefix of the subscriber ID.
 * setContext must be called before getProvidersID, because otherwise telephonyManager is still
 * null when it is used.
 */
package com.briritor.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SIMCardInfo {
       //单例对象
	   protected static SIMCardInfo _info = new SIMCardInfo(); 
       private TelephonyManager telephonyManager;
       /**
        * Holds the ID from the latest getProvidersID call, and each call overwrites it.
        */
       private String IMSI;
       
       public static SIMCardInfo getInstance() 
       { 
    	   return _info; 
       } 
       
       protected SIMCardInfo() {
       }
       public void setContext(Context context){
           telephonyManager = (TelephonyManager)context
                   .getSystemService(Context.TELEPHONY_SERVICE);
       }

       //获取ISP的类型
       public int getProvidersID() {
    	   // Stays 0 when the subscriber ID is null or matches none of the prefixes below.
    	   int providersID = 0;
    	   Log.i("getProvidersID","getProvidersID ..");
 	      	IMSI = telephonyManager.getSubscriberId();
 	      	Log.i("getProvidersID","getProvidersID ..222222");
 	      	if (IMSI!=null) {
 	      		Log.i("getProvidersID","getProvidersID ..333333333");
		      System.out.println(IMSI);
		      Log.i("getProvidersID","getProvidersID ..44444444444");
		      // Matching is by string prefix, so "46001..." fails these three tests and gives 2,
		      // while "46005..." gives 3.
		      if ((IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) ) {
		          //中国移动 =1
		    	  providersID = 1;
		      }
		      else if (IMSI.startsWith("46001")  || IMSI.startsWith("46006")   ){//中国联通= 2
		    	  providersID = 2;
		      }
		      else if (IMSI.startsWith("46003")  || IMSI.startsWith("46005") ){// 中国电信 = 3
		    	  providersID = 3;
		      }
 	      	}
 	      	Log.i("getProvidersID","getProvidersID ..ProvidersName: " + providersID);
 	      	return providersID;
      }        
}
