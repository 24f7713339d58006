/*
 * Turns the QQ SDK's share outcome into a JSON message for Unity. Each callback fills a map with
 * result (0 done, -1 error, -2 cancelled), msg and shareType "QQ", serializes the map with Gson
 * and sends it to the game object and method named in YX_Config.
 */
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

public class BaseUiListener implements IUiListener{
	@Override
	public void onComplete(Object msg) {
		Log.v("QQShare","onComplete;;msg:"+ ((JSONObject)msg).toString());
		HashMap<String, Object> shareMap = new HashMap<String, Object>();
		JSONObject response = (JSONObject) msg;
		// If "ret" or "msg" is absent, get throws and any later key is skipped, but the finally
		// block still sends the message.
		try{
			shareMap.put("ret",response.get("ret"));
			shareMap.put("msg", response.get("msg"));			
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			shareMap.put("result", 0);
			// This replaces any msg copied from the response, so Unity receives "onComplete" here.
			shareMap.put("msg", "onComplete");
			shareMap.put("shareType", "QQ");
			
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(shareMap));
		}
	}

	@Override
	public void onError(UiError err) {
		Log.v("QQShare","onError;errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		HashMap<String, Object> shareMap = new HashMap<String, Object>();
		shareMap.put("result", -1);
		shareMap.put("msg", "errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		shareMap.put("shareType", "QQ");
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(shareMap));
	}

	@Override
	public void onCancel() {
		Log.v("QQShare","onCancle;");
		HashMap<String, Object> shareMap = new HashMap<String, Object>();
		shareMap.put("result", -2);
		shareMap.put("msg", "onCancle");
		shareMap.put("shareType", "QQ");
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQShareCallBack, new Gson().toJson(shareMap));
	}
}
