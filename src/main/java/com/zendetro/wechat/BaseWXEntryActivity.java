/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand each incoming Intent to
 * WeChatControlor, whose IWXAPI then calls onReq and onResp on this activity. onResp sorts the
 * response by its type, forwards it to Unity as JSON and then finishes the activity.
 */
package com.zendetro.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.UnityPlayer;
import com.raldero.android.api.YX_Config;

import java.util.HashMap;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

	public final static String TAG = BaseWXEntryActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        	// If no controller exists yet, this activity becomes the Context that the shared
        	// WeChatControlor keeps.
        	WeChatControlor.getInstance(this).handleIntent(getIntent(), this);
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
          
        // Storing the Intent makes getIntent return the newest one rather than the one that
        // started the activity.
        setIntent(intent);
        WeChatControlor.getInstance(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    	switch (req.getType()) {
	    	default:
	    		break;
    	}
    }

    @Override
    public void onResp(BaseResp resp) {

    	try {
			// A login reply carries an authorization code, which is sent under access_token;
			// errCode becomes result, so 0 means success.
			if( resp instanceof SendAuth.Resp){
				String code = ((SendAuth.Resp) resp).code;

				HashMap<String, Object> loginMap = new HashMap<String, Object>();
		        loginMap.put("result", resp.errCode);
		        loginMap.put("msg", resp.errStr);
		        loginMap.put("access_token", code);
		        loginMap.put("openId", resp.openId);

				Log.d("WeiXinResp: ", new Gson().toJson(loginMap));
				UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_WeiXinLoginCallBack, new Gson().toJson(loginMap));
			}
			else if(resp instanceof SendMessageToWX.Resp){
				UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_WeiXinShareCallBack, new Gson().toJson(resp));
			}
			// type 5: pay response
			else if (resp.getType() == 5) {
				Log.v(TAG, "WX_PAY_RESULT:"+resp.errCode+";msg:"+resp.errStr);
				// The pay result goes both to the callback set on WeChatControlor and to Unity; if
				// no callback was set, the controller's own empty methods receive it.
				WeChatControlor.getInstance(getBaseContext()).getCallback().wxPayCallback(resp.errCode, resp.errStr);
				UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_WeiXinPayCallBack, new Gson().toJson(resp));
			}

	        // This runs only when nothing above throws, so a failure leaves the activity open.
	        finish();
        
		} catch (Exception e) {
			
			Log.v("WeiXinResp", e.getMessage());
		}
    }
}
