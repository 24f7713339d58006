/*
 * Runs when the process starts. It copies the WeChat and QQ app ids from the manifest meta-data
 * into YX_Config, then initialises the Baidu map SDK and the Tencent X5 web view environment.
 */
package com.raldero.android.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.smtt.sdk.QbSdk;

public class YX_Application extends Application {
	
	private String TAG = "YX_Application";
	
	public void onCreate(){
		super.onCreate();
		
		try {
			ApplicationInfo appInfo = this.getPackageManager()
			            .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			
			 if (appInfo != null){
				 
				 // Bundle.getInt returns 0 for a missing key, and the "" prefix turns the number
				 // into its decimal string.
				 String WeiXinAppId = ""+appInfo.metaData.getInt("WeiXinAppId");
				 
				 String QQAppId = ""+appInfo.metaData.getInt("QQAppId");
				 
				 Log.e(TAG, "meta-data WeiXinAppId: " + WeiXinAppId);
				 Log.e(TAG, "meta-data QQAppId: " + QQAppId);
	            
				 if (WeiXinAppId.length()!= 0)
				 {
					 YX_Config.WX_APPID = WeiXinAppId;
				 }
				 else
				 {
					 Log.e(TAG, "AndroidManifest meta-data with key \"" + "WeiXinAppId\" not found");
				 }
				 
				 if (QQAppId.length()!= 0)
				 {
					 YX_Config.QQ_APPID = QQAppId;
				 }
				 else
				 {
					 Log.e(TAG, "AndroidManifest meta-data with key \"" + "QQAppId\" not found");
				 }
				 
	         }
			 else
			 {
				 Log.d(TAG, "get Application is null.");
			 }
			 
			 //百度地图
			 SDKInitializer.initialize(getApplicationContext());
			 
			 //QQ x5 webView
			QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
    			@Override
        		public void onViewInitFinished(boolean isX5Core) {
            		// x5內核初始化完成回调接口，此接口回调并表示已经加载起来了x5，有可能特殊情况下x5内核加载失败，切换到系统内核。
           		
            		 Log.d("app"," onViewInitFinished is " + isX5Core);
        		} 
			        	
				@Override 
				public void onCoreInitFinished() { 
				} 
			};
			// Starts X5 initialisation; cb only logs whether the X5 core was loaded.
			QbSdk.initX5Environment(getApplicationContext(), cb);
			
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, only the stack trace is printed; the map and X5 setup
			// are also skipped because they sit inside the same try.
			e.printStackTrace();
		}
	}
}
