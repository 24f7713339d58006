// Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi); the map service is not available here.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

	public static void initialize(Context context) {
		// This stub only logs, whereas the real call initialises the Baidu map SDK.
		Log.i("BaiduMap", "SDK initialized for " + context.getPackageName());
	}
}
