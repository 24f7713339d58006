package com.zendetro.qq;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;
import com.raldero.android.api.YX_Config;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards QQ share results to Unity as JSON. result is 0 on completion, -1 on error and -2 on
 * cancel. shareType is always "QQ".
 */
public class BaseUiListener implements IUiListener{
	@Override
	public void onComplete(Object msg) {
		Log.v("QQShare","onComplete;;msg:"+ ((JSONObject)msg).toString());
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		JSONObject jobjown = (JSONObject) msg;
		// If "ret" or "msg" is missing, the JSONException skips the remaining puts. The finally
		// block still sends the reply.
		try{
			loginMap.put("ret",jobjown.get("ret"));
			loginMap.put("msg", jobjown.get("msg"));			
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			loginMap.put("result", 0);
			// This replaces any SDK "msg" stored above, so Unity always sees "onComplete" here.
			loginMap.put("msg", "onComplete");
			loginMap.put("shareType", "QQ");
			
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(loginMap));
		}
	}

	@Override
	public void onError(UiError err) {
		Log.v("QQShare","onError;errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		loginMap.put("result", -1);
		loginMap.put("msg", "errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		loginMap.put("shareType", "QQ");
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(loginMap));
	}

	@Override
	public void onCancel() {
		Log.v("QQShare","onCancle;");
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		loginMap.put("result", -2);
		loginMap.put("msg", "onCancle");
		loginMap.put("shareType", "QQ");
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(loginMap));
	}
}
