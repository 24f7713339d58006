// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat's sign-in, share and pay
// service needs the WeChat app, so requests go to it as Intents and its answers come back as Intents.
// A request: action REQUEST for package com.tencent.mm, extras "appId", "type" (the request's type)
// and "req" (its fields as JSON). An answer: extras "type" (1 login, 2 share, 5 pay), "errCode",
// "errStr", "transaction", "openId", and for a login "code" and "state".
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static final String REQUEST = "com.tencent.mm.opensdk.REQUEST";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return isWXAppSupportAPI();
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Only checks that WeChat is installed; WeChat's SDK also checks that its version
			// supports the API.
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Unlike WeChat's SDK, the request's own arguments are never checked before sending.
			if (!isWXAppSupportAPI()) {
				return false;
			}
			Intent intent = new Intent(REQUEST).setPackage(WECHAT_PACKAGE)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("appId", appId)
					.putExtra("type", req.getType())
					.putExtra("req", new Gson().toJson(req));
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null) {
				return false;
			}
			BaseResp resp;
			switch (extras.getInt("type")) {
			case 1:
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = extras.getString("code");
				auth.state = extras.getString("state");
				resp = auth;
				break;
			case 2:
				resp = new SendMessageToWX.Resp();
				break;
			case 5:
				resp = new PayResp();
				break;
			default:
				return false;
			}
			resp.errCode = extras.getInt("errCode");
			resp.errStr = extras.getString("errStr");
			resp.transaction = extras.getString("transaction");
			resp.openId = extras.getString("openId");
			handler.onResp(resp);
			return true;
		}
	}
}
