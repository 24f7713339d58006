// Stand-in for the QQ SDK (com.tencent.tauth): QQ's sign-in and share service needs the QQ app.
// Login and shares start QQ for a result (request codes 11101, 10103 and 10104) with extras "appId"
// and "scope" or the share's params; QQ answers with an Intent whose extra "result" is a JSON object,
// or whose extras "errorCode" and "errorMessage" tell of an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	public static final String QQ_PACKAGE = "com.tencent.mobileqq";

	public static final String REQUEST = "com.tencent.tauth.REQUEST";

	/** The instance whose login is waiting for QQ's answer. */
	private static Tencent loggingIn;

	private final String appId;
	private boolean sessionValid;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		loggingIn = this;
		activity.startActivityForResult(request().putExtra("scope", scope), 11101);
		return 0;
	}

	public void logout(Context context) {
		sessionValid = false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		activity.startActivityForResult(request().putExtras(params), 10103);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		activity.startActivityForResult(request().putExtras(params), 10104);
	}

	private Intent request() {
		return new Intent(REQUEST).setPackage(QQ_PACKAGE).putExtra("appId", appId);
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
			return true;
		}
		if (data == null) {
			listener.onError(new UiError(-6, "no answer", null));
			return false;
		}
		if (data.hasExtra("errorCode")) {
			String message = data.getStringExtra("errorMessage");
			listener.onError(new UiError(data.getIntExtra("errorCode", -1), message, message));
			return true;
		}
		try {
			JSONObject result = new JSONObject(String.valueOf(data.getStringExtra("result")));
			if (requestCode == 11101 && loggingIn != null) {
				loggingIn.sessionValid = true;
			}
			listener.onComplete(result);
			return true;
		} catch (JSONException e) {
			listener.onError(new UiError(-4, "bad answer", e.getMessage()));
			return false;
		}
	}
}
