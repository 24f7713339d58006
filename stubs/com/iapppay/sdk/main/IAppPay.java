// Stand-in for the IAppPay billing SDK (com.iapppay): billing is not available here, so every payment
// answers unpaid; only a test's own call to IAppPay.answerNextPaid makes the next one answer paid.
package com.iapppay.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {

	private static String paidSignvalue;

	public static void init(Activity activity, int screenOrientation, String appId) {
		Log.i("IAppPay", "init " + appId);
	}

	/** For tests: the next payment answers paid with this signvalue. */
	public static void answerNextPaid(String signvalue) {
		paidSignvalue = signvalue;
	}

	/** Answers on the main thread, as the payment screen would. */
	public static void startPay(Activity activity, String params, final IPayResultCallback callback) {
		final String signvalue = paidSignvalue;
		paidSignvalue = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (signvalue != null) {
					callback.onPayResult(0, signvalue, "paid");
				} else {
					callback.onPayResult(3, null, "未支付");
				}
			}
		});
	}
}
