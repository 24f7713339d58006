// Stand-in for the DouYou login and billing SDK (com.douyou.sdk): its service is not available here.
// A third-party login succeeds for a platform id and an open id; every payment answers unpaid unless a
// test's own call to answerNextPaid sets it; asked to exit, the player stays.
package com.douyou.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.douyou.sdk.listener.LoginResult;
import com.douyou.sdk.listener.OnExitListener;
import com.douyou.sdk.listener.OnLoginListener;
import com.douyou.sdk.listener.OnPaymentListener;
import com.douyou.sdk.listener.PaymentResult;

public class DYSDKManager {

	private static final String TAG = "DYSDK";

	private static DYSDKManager instance;

	private boolean nextPaid;

	public static DYSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new DYSDKManager();
		}
		return instance;
	}

	public void init(Context context) {
		Log.i(TAG, "init");
	}

	/** For tests: the next payment answers paid. */
	public void answerNextPaid() {
		nextPaid = true;
	}

	public void thirdLogin(Context context, String platformId, String openId, OnLoginListener listener) {
		if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(openId)) {
			listener.onLoginFailure(-1, "no platform id or open id");
			return;
		}
		LoginResult result = new LoginResult();
		result.username = platformId + "_" + openId;
		listener.onLoginSuccess(result);
	}

	/** Answers on the main thread, as the payment screen would. */
	public void pay(Context context, String roleId, String roleName, String roleLevel, String money,
			String serverId, String productId, String productName, String productDesc, String extra,
			final OnPaymentListener listener) {
		final boolean paid = nextPaid;
		nextPaid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onPaySuccess(new PaymentResult());
				} else {
					listener.onPayFailure(-1, "未支付", null);
				}
			}
		});
	}

	public void exit(Context context, OnExitListener listener) {
		listener.onFailure();
	}

	public void onCreate() {
		Log.i(TAG, "onCreate");
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration config) {
	}

	public void onBackPressed() {
	}
}
