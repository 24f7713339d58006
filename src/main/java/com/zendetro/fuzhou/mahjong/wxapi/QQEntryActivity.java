/*
 * Runs the game inside Unity's player activity and covers it with a full-screen splash image until
 * HideSplash removes it. Each lifecycle callback is passed on to the DouYou pay control obtained
 * in onCreate. Pause, stop, restart and resume are also sent to Unity's callback object with an
 * empty payload. Activity results go to both the QQ handler and the pay control. Once
 * locationStart requests them, GPS fixes are forwarded to Unity as JSON until locationStop.
 */
package com.zendetro.fuzhou.mahjong.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.raldero.android.api.YX_APIManage;
import com.raldero.android.api.YX_Config;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zendetro.fuzhou.mahjong.R;
import com.zendetro.iapppay.DouYouPayControl;

import java.util.HashMap;

/**
 * The game's launcher: Unity's player activity with a splash over it until the plug-in is
 * initialised. It tells Unity when the game goes to the background and comes back, hands
 * activity results to QQ and its lifecycle to the DouYou SDK.
 */
public class QQEntryActivity extends UnityPlayerActivity {

	/**
	 * Created in onCreate; HideSplash later removes this same instance from the player view.
	 */
	private ImageView splash;

	private DouYouPayControl dyPayControl;

	/**
	 * Kept as a field so that locationStop can pass the same instance to removeUpdates; each fix
	 * is sent with result 0 and its raw coordinates.
	 */
	private LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("result", 0);
			data.put("latitude", location.getLatitude());
			data.put("longitude", location.getLongitude());
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_getLocationDataCallBack, new Gson().toJson(data));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		splash.setImageResource(R.drawable.splash);
		mUnityPlayer.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Every lifecycle override below dereferences this, so it must be set before onStart runs.
		dyPayControl = DouYouPayControl.getInstance(this);
	}

	public void HideSplash() {
		// Posted to the UI thread because view changes must happen there, and this public method
		// may be called from another thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUnityPlayer.removeView(splash);
			}
		});
	}

	public void phoneSignalStreng() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YX_APIManage.Instance().phoneSignalStreng();
			}
		});
	}

	public void locationStart() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Asks for GPS fixes at most every 1000 ms and every 1 m of movement. They are delivered
		// on the main looper, so the listener runs on the UI thread.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener, Looper.getMainLooper());
	}

	public void locationStop() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
	}

	public double getLocationDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
		float[] results = new float[1];
		// distanceBetween writes the distance in metres into results[0]; one degree of latitude
		// gives about 111000.
		Location.distanceBetween(latitudeA, longitudeA, latitudeB, longitudeB, results);
		return results[0];
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both handlers receive every result, QQ first.
		YX_APIManage.Instance().YC_QQOnActivityResult(requestCode, resultCode, data);
		dyPayControl.onActivityResult(requestCode, resultCode, data);
	}

	/** Tells the game that it went to the background or came back. */
	private static void tellUnity(String method) {
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, method, "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		dyPayControl.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dyPayControl.onResume();
		tellUnity(YX_Config.Resp_method_onResume);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dyPayControl.onPause();
		tellUnity(YX_Config.Resp_method_onPause);
	}

	@Override
	protected void onStop() {
		super.onStop();
		dyPayControl.onStop();
		tellUnity(YX_Config.Resp_method_onStop);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		dyPayControl.onRestart();
		tellUnity(YX_Config.Resp_method_onRestart);
	}

	@Override
	protected void onDestroy() {
		// Unlike the other callbacks, the pay control is told before the activity is torn down.
		dyPayControl.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		dyPayControl.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		dyPayControl.onConfigurationChanged(newConfig);
	}

	/**
	 * The DouYou SDK asks the player whether to leave the game.
	 */
	@Override
	public void onBackPressed() {
		// super is not called, so pressing back does not finish the activity; the pay control
		// decides what happens.
		dyPayControl.onBackPressed();
	}
}
