/*
 * Drives QQ login and sharing through a single Tencent instance and reports the results to Unity.
 * The controller is itself the login listener, while share calls go to a BaseUiListener. The host
 * Activity has to pass its own results to onActivityResult, which routes each request code to the
 * matching listener. Login results go out as JSON with result 0, -1 or -2 plus loginType "QQ". The
 * stored Context is cast to Activity for login and sharing, so the first getInstance call must
 * pass an Activity.
 */
package com.zendetro.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;
import com.raldero.android.api.YX_Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QQControl implements IUiListener{

	public final static String TAG = QQControl.class.getSimpleName();

	public static final int QQ_SHARE_TYPE_IMG_AND_TXT = 1;
	public static final int QQ_SHARE_TYPE_IMG = 2;

	private Tencent mTencent = null;
	private Context context = null;
	
	/**
	 * One listener is shared by every share call and by the share branch of onActivityResult.
	 */
	private BaseUiListener shareListener = new BaseUiListener();

	private static QQControl mControl = null;

	private QQControl(Context cont){
		context = cont;
		mTencent = Tencent.createInstance(YX_Config.QQ_APPID, cont);		
	}

	/**
	 * The Context from the first call is kept, and the arguments of later calls are ignored.
	 */
	public static QQControl getInstance(Context cont){

		if(mControl == null){
			mControl = new QQControl(cont);
		}
		return mControl;
	}

	//登陆
	public void login(String scope){
		Log.v("QQ", "login");
		// With a session that is already valid, login does nothing and no login message is sent to
		// Unity.
		if (mTencent != null && !mTencent.isSessionValid()) {
			mTencent.login((Activity) context, scope, this);
		}
	}

	//登出
	public void logout(){
		if (mTencent != null)
			mTencent.logout(context);
	}

	// 是否安装
	public boolean checkInstall(){

		PackageManager manager = context.getPackageManager();
		// Flags 0 asks for basic package info, and the list is scanned for either of the two QQ
		// package names below.
		List<PackageInfo> pinfo = manager.getInstalledPackages(0);
		if (pinfo != null) {

			for (int i = 0; i < pinfo.size(); i++) {

				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")||pn.equals("com.tencent.qqlite")) 
					return true;
			}
		}

		return false;
	}

	public void shareRichTxt(String title, String summary, String targetUrl, String imgPath) {
		
		// A null or empty path falls back to a fixed default image URL.
		if(imgPath == null || imgPath.isEmpty()){
			imgPath = "http://assets.example/images/icon_108.png";
		}
		final Bundle params = new Bundle();
		// req_type 1: image and text
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imgPath);
		mTencent.shareToQQ((Activity) context, params, shareListener);
	}
	
	public void shareImg(String imgPath, String appName) {
		final Bundle params = new Bundle();
		// Here imgPath is passed as a local file path, while shareRichTxt passes a URL.
		params.putString("imageLocalUrl", imgPath);
		// req_type 5: image only
		params.putInt("req_type", 5);
		mTencent.shareToQQ((Activity) context, params, shareListener);
	}

	//分享至空间
	public void shareToQQZone(String title, String summary, String targetUrl, String imgPath) {
		Log.v("QQ","title ===" + title);
		Log.v("QQ","summary ===" + summary);
		Log.v("QQ","targetUrl ===" + targetUrl);
		Log.v("QQ","imgPath ===" + imgPath);
		
		final Bundle params = new Bundle();
		// The image goes under imageUrl as a one-element list, where shareRichTxt puts a single
		// string.
		ArrayList<String> data = new ArrayList<String>();
		
		if(imgPath == null || imgPath.isEmpty()){
			imgPath = "http://assets.example/images/icon_108.png";
		}
		
		data.add(imgPath);
		params.putInt("req_type", 1); 
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putStringArrayList("imageUrl", data);
		mTencent.shareToQzone((Activity) context, params, shareListener);

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.v("QQ", "onActivityResult" );
		Log.v("QQ", "requestCode"+ requestCode );
		Log.v("QQ", "resultCode"+ resultCode );
		
		// 11101: login request
		if (mTencent != null && requestCode == 11101)
		{
			
			Log.v("unity_qq", "data");
			// Passing this controller as the listener sends login results to onComplete, onError
			// or onCancel below.
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		}
		// 10103 / 10104: QQ share / Qzone share requests
		if(requestCode == 10103 ||  requestCode == 10104){
			Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);  
		}
	}

	@Override
	public void onCancel() {
		Log.v("QQ","onCancle;");
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		loginMap.put("result", -2);
		loginMap.put("msg", "onCancle");
		loginMap.put("loginType", "QQ");

		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQLoginCallBack, new Gson().toJson(loginMap));
	}

	@Override
	public void onComplete(Object msg) {
		Log.v("QQ","onComplete;;msg:"+ ((JSONObject)msg).toString());
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		JSONObject response = (JSONObject) msg;
		// Fields are copied in order, so a missing key makes get throw and leaves the later keys
		// out. Result 0 is already set, and the finally block still sends the map. Example: a
		// response without pfkey yields result, pay_token, expires_in and openId but no pfke, msg
		// or access_token.
		try{
			loginMap.put("result", 0);
			loginMap.put("pay_token",response.get("pay_token"));
			loginMap.put("expires_in", response.get("expires_in"));
			// The response key openid is renamed openId here, and pfkey becomes pfke on the next
			// line.
			loginMap.put("openId", response.get("openid"));
			loginMap.put("pfke", response.get("pfkey"));
			loginMap.put("msg", response.get("msg"));
			loginMap.put("access_token", response.get("access_token"));
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			loginMap.put("loginType", "QQ");
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQLoginCallBack, new Gson().toJson(loginMap));
		}
	}

	@Override
	public void onError(UiError err) {
		Log.v("QQ","onError;errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		HashMap<String, Object> loginMap = new HashMap<String, Object>();
		loginMap.put("result", -1);
		loginMap.put("msg", "errCode:"+err.errorCode+ ";msg:" + err.errorDetail);
		loginMap.put("loginType", "QQ");
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_QQLoginCallBack, new Gson().toJson(loginMap));
	}
}
