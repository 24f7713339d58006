/*
 * Wraps one IWXAPI, created and registered with YX_Config.WX_APPID, to start WeChat login, sharing
 * and payment. Replies come back through handleIntent into an IWXAPIEventHandler such as
 * BaseWXEntryActivity. share picks one builder per content type. Every builder wraps its object in
 * a WXMediaMessage, tags it with a random transaction id, and sends it to a chat when shareTo is 0
 * and to the timeline otherwise. The instance also serves as its own default IWXCallback.
 */
package com.zendetro.wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetro.wechat.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raldero.android.api.YX_Config;

import java.io.File;
import java.util.UUID;

public class WeChatControlor implements IWXCallback {

	public final static String TAG = WeChatControlor.class.getSimpleName();

	public static final int WX_SHARE_TYPE_OF_TEXT = 1;
	public static final int WX_SHARE_TYPE_OF_IMG = 2;
	public static final int WX_SHARE_TYPE_OF_AUDIO = 3;
	public static final int WX_SHARE_TYPE_OF_VIDEO = 4;
	public static final int WX_SHARE_TYPE_OF_WEBPAGE = 5;

	private static WeChatControlor mControl = null;
	private Context mContext = null;
	private IWXAPI mIwxapi = null;

	/**
	 * This starts as the instance itself, whose callback methods are empty, so getCallback returns
	 * a usable target unless setCallback(null) is called.
	 */
	private IWXCallback mCallback = this;
	private Integer shareIcon = null;

	private WeChatControlor(Context cont){
		mContext = cont;
		mIwxapi = WXAPIFactory.createWXAPI(cont, YX_Config.WX_APPID, true);
		mIwxapi.registerApp(YX_Config.WX_APPID);
	}

	public void setShareIcon(int resId){
		shareIcon = resId;
	}

	public void setCallback(IWXCallback callback){
		mCallback = callback;
	}

	public IWXCallback getCallback(){
		return mCallback;
	}

	/**
	 * The Context passed first is kept, and later arguments are ignored, including those from
	 * BaseWXEntryActivity.
	 */
	public static WeChatControlor getInstance(Context cont){

		if(mControl == null){
			mControl = new WeChatControlor(cont);
		}
		return mControl;
	}

	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		mIwxapi.handleIntent(intent, handler);
	}

	//是否安装
	public boolean checkInstall(){	
		// This relies on the SDK's API support check instead of scanning packages the way
		// QQControl.checkInstall does.
		if(mIwxapi.isWXAppSupportAPI())
			return true;
		return false;
	}

	//微信登陆
	public void login(){
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The reply arrives as a SendAuth.Resp in BaseWXEntryActivity.onResp, which sends its code
		// to Unity.
		req.state = UUID.randomUUID().toString();
		mIwxapi.sendReq(req);
	}

	//微信分享
	public void share(int shareTo, int type, String title, String info, String url, String description) {
		// The arguments change role with the type. Text sends title, and image treats info as a
		// file path. Audio, video and web page take url, title and description, and audio and
		// video use info as the thumbnail file. An unknown type sends nothing.
		switch (type) {
		case WX_SHARE_TYPE_OF_TEXT:
			shareText(shareTo, title);
			break;
		case WX_SHARE_TYPE_OF_IMG:
			shareImg(shareTo, info);
			break;
		case WX_SHARE_TYPE_OF_AUDIO:
			shareAudio(shareTo, url, title, description, info);
			break;
		case WX_SHARE_TYPE_OF_VIDEO:
			shareVideo(shareTo, url, title, description, info);
			break;
		case WX_SHARE_TYPE_OF_WEBPAGE:
			shareWebPage(shareTo, url, title, description, info);
			break;
		default:
			break;
		}
	}
	
	public void pay(String data){
		// data must be a JSON object holding all seven keys below. A missing key makes get return
		// null so getAsString throws, and malformed text throws from parseString; either way no
		// request is sent.
		JsonObject json = JsonParser.parseString(data).getAsJsonObject();
		PayReq req = new PayReq();
		req.appId			= json.get("appid").getAsString();
		req.partnerId		= json.get("partnerid").getAsString();
		req.prepayId		= json.get("prepayid").getAsString();
		req.packageValue	= json.get("package").getAsString();
		req.nonceStr		= json.get("noncestr").getAsString();
		req.timeStamp		= json.get("timestamp").getAsString();
		req.sign			= json.get("sign").getAsString();

		// BaseWXEntryActivity.onResp treats the reply, type 5, as the pay result.
		mIwxapi.sendReq(req);
	}

	private void shareText(int shareTo, String info){
		WXTextObject textObj = new WXTextObject(); 
		textObj.text = info;

		WXMediaMessage msg = new WXMediaMessage(); 
		msg.mediaObject = textObj; 
		// The same string serves as both the text and the description.
		msg.description = info;

		SendMessageToWX.Req req = new SendMessageToWX.Req(); 
		req.transaction = UUID.randomUUID().toString();
		req.message = msg; 
		// Scene 0 shares to a chat session; any other value posts to the timeline.
		if(shareTo == 0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		mIwxapi.sendReq(req);
	}

	private void shareImg(int shareTo, String imgFile){
		Log.d(TAG, "shareImg enter------");
		
		File file = new File(imgFile);
		// A missing file, or one that is not a decodable image, returns without sending anything
		// and without any callback.
		if (!file.exists()) {
			Log.v("share", "file not exists!");
			return;
		}
		
		Bitmap bmp = BitmapFactory.decodeFile(imgFile);
		// A file that is no image returns the same way.
		if (bmp == null) {
			return;
		}
		System.out.println("bmp size"+bmp.getByteCount());

		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is one twentieth of each side, so 1080x1920 gives 54x96. A side under 20
		// pixels gives 0, which createScaledBitmap rejects with an IllegalArgumentException.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 20,
				bmp.getHeight() / 20, true);
		System.out.println("bmp size"+thumbBmp.getByteCount());
		// The full bitmap is recycled only after both the image object and the thumbnail have been
		// built from it.
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = UUID.randomUUID().toString();
		req.message = msg;
		if(shareTo == 0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		boolean result = mIwxapi.sendReq(req);
		Log.d(TAG, "shareImg result------" + result);
	}

	private void shareAudio(int shareTo, String url, String title, String description, String imgFilePath) {

		WXMusicObject music = new WXMusicObject();
		music.musicUrl = url;

		WXMediaMessage msg = new WXMediaMessage(music);
		msg.title = title;
		msg.description = description;

		Bitmap bmp = BitmapFactory.decodeFile(imgFilePath);
		// Without a readable thumbnail the message is shared without one.
		if (bmp != null) {
			// This uses the same one-twentieth thumbnail as shareImg, so a 600x400 image gives
			// 30x20.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 20, bmp.getHeight() / 20, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = UUID.randomUUID().toString();
		req.message = msg;

		if (shareTo == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		mIwxapi.sendReq(req);
	}

	private void shareVideo(int shareTo, String url, String title, String description, String imgFilePath) {

		WXVideoObject video = new WXVideoObject();
		video.videoUrl = url;

		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = title;
		msg.description = description;

		Bitmap bmp = BitmapFactory.decodeFile(imgFilePath);
		if (bmp != null) {
			// Unlike audio, the thumbnail is a fixed 150x150, so a 600x400 image is stretched into
			// a square.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = UUID.randomUUID().toString();
		req.message = msg;

		if (shareTo == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		mIwxapi.sendReq(req);
	}

	private void shareWebPage(int shareTo, String url, String title, String description, String imgFilePath){

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = description;
		
		// The thumbnail is this app's icon scaled to 72x72.
		PackageManager pm = mContext.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(), 0);
			Bitmap bmp = Util.drawableToBitmap(appInfo.loadIcon(pm));
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 72, 72, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = UUID.randomUUID().toString();
		req.message = msg;

		if(shareTo == 0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		mIwxapi.sendReq(req);
	}

	/**
	 * These intentionally do nothing: they are the callback until another is set with
	 * setCallback.
	 */
	@Override
	public void wxLoginCallback(int result, Object data) {
	}

	@Override
	public void wxShareCallback(int result) {
	}

	@Override
	public void wxPayCallback(int result, String msg) {
	}
}
