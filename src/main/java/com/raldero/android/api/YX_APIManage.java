/*
 * Bridges calls from the Unity game into Android services and the WeChat, QQ, payment and push SDK
 * wrappers, and reports results back with UnityPlayer.UnitySendMessage to the game object named in
 * YX_Config.CALLBACK_GAMEOBJNAME. One shared instance from Instance() holds the WeChat, QQ and
 * IAppPay controllers, the battery receiver, the signal listener and the clipboard manager.
 * YXAndroidPluginsInit must run first, because it stores the callback name and builds these
 * objects. The WeChat, QQ and IAppPay wrappers do nothing while their controller is still null.
 * Location, signal polling and splash hiding are forwarded to the current activity, which is cast
 * to QQEntryActivity.
 */
package com.raldero.android.api;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;
import com.zendetro.iapppay.DouYouPayControl;
import com.zendetro.iapppay.IAppPayControl;
import com.zendetro.qq.QQControl;
import com.zendetro.wechat.WeChatControlor;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class YX_APIManage {
	
	private static String TAG = "YX_AndroidPlugins";
	
	private static YX_APIManage instance;
	
	private WeChatControlor weChatControl;
	
	private QQControl qqControl;
	
	private IAppPayControl iAppPayControl;
	
	/**
	 * Not set during init; YX_DouYouPay and YX_DouYouLogin fetch it again from
	 * DouYouPayControl.getInstance(null) on every call.
	 */
	private DouYouPayControl dyPayControl;
    
    private boolean isEnableGetBattery;
    
    private YX_Battery batteryChangedReceiver;
    
    private YX_PhoneSignalStreng phoneStateListener ;//手机信号强度
    
    private boolean        isTest;
    
    /**
     * Creates the instance on the first call and returns that same object afterwards; its fields
     * stay null until YXAndroidPluginsInit runs.
     */
    public static YX_APIManage Instance()
    {
    	if (null == instance)
    	{
    		instance = new YX_APIManage();
    	}
    	
    	return instance;
    }
    
    /**
     * The controllers are built from UnityPlayer.currentActivity, but the clipboard comes from the
     * activity argument. The callback name is stored first so that the closing finish message
     * reaches the right game object.
     */
    public void YXAndroidPluginsInit(boolean io_isTest, String callBackGameObjName,Context activity)
    {
    	this.isTest = io_isTest;
    	
    	YX_Config.CALLBACK_GAMEOBJNAME = callBackGameObjName;
    	Log.d(TAG, "YXAndroidPluginsInit success"+UnityPlayer.currentActivity);
    	weChatControl = WeChatControlor.getInstance(UnityPlayer.currentActivity);
    	qqControl = QQControl.getInstance(UnityPlayer.currentActivity);
    	iAppPayControl = IAppPayControl.getInstance(UnityPlayer.currentActivity);
    	// The cast requires the Unity activity to be a QQEntryActivity; any other activity throws
    	// ClassCastException here, and the finish message below is then never sent.
    	QQEntryActivity currentActivity = (QQEntryActivity) UnityPlayer.currentActivity;
    	currentActivity.HideSplash();
    	batteryChangedReceiver = new YX_Battery();
    	// The listener keeps the TelephonyManager assigned just below, so phoneSignalStreng can
    	// register it later without a context.
    	phoneStateListener = new YX_PhoneSignalStreng();
    	//手机信息服务
    	phoneStateListener.telephoneManager  = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
    	 
    	clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    	
		// Tells the game that init is complete, with the fixed payload {result:0}.
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_Method_InitFinsh,"{result:0}");
    }
    
    ////////////Battery
    
    //电量显示
    public void registBatter()
    {
        // Covers level changes plus the low and okay transitions; ACTION_BATTERY_CHANGED is a
        // sticky broadcast, so registering delivers the current state immediately.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);  
        filter.addAction(Intent.ACTION_BATTERY_LOW); 
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        UnityPlayer.currentActivity.registerReceiver(batteryChangedReceiver, filter);
    }
    public void unRegistBatter()
    {
    	// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
    	// this must follow a matching registBatter.
    	UnityPlayer.currentActivity.unregisterReceiver(batteryChangedReceiver);
    }
    
    //手机信号显示
    public void phoneSignalStreng()
    {
    	// Starts calls to YX_PhoneSignalStreng.onSignalStrengthsChanged, which pushes each reading
    	// to the game; it needs the telephony manager set in init.
    	phoneStateListener.telephoneManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    		//注册监听
    }
    
    public  void YX_CheckWXInstall()
    {
    	if(weChatControl!=null)
    	{
    		// The game receives "1" when WeChat reports installed and "0" otherwise; nothing is
    		// sent if init never built the controller.
    		boolean isInstall =  weChatControl.checkInstall();
    		
    		String retStr = "";
    		if(isInstall == true)
    		{
    			retStr = "1";
    		}
    		else
    		{
    			retStr = "0";
    		}
    		
    		
    		if(retStr != "")
    		{
    			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onCheckWXInstall,retStr);
    		}
    	}
    }
    
    public void YX_CheckQQInstall()
    {
    	if(qqControl!=null)
    	{
    		// Same protocol as the WeChat check: "1" if installed, "0" if not, sent to the QQ
    		// install callback.
    		boolean isInstall = qqControl.checkInstall();
    		
    		String retStr = "";
    		if(isInstall == true)
    		{
    			retStr = "1";
    		}
    		else
    		{
    			retStr = "0";
    		}
    		
    		
    		if(retStr != "")
    		{
    			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onCheckQQInstall,retStr);
    		}
    	}
    }
    
    ////////////PAY
    public void YX_StartIAppPay(String param)
    {
    	Log.d(TAG, "YX_StartIAppPay------enter");
    	
    	if(iAppPayControl!=null)
    	{
    		// The parameter string is handed to the controller unchanged.
    		iAppPayControl.startPay(param);
    	}
    }
    
    public void YX_DouYouPay(String _money,String _pid)
    {
    	Log.d(TAG, "YX_DouYouPay------enter");
    	
    	dyPayControl = DouYouPayControl.getInstance(null);
    	
    	if(dyPayControl!=null)
    	{
    		dyPayControl.startPay(_money,_pid);
    	}
    }
    
    public void YX_DouYouLogin(String _plaformID,String _openID)
    {
    	// Both ids are logged before they are passed unchanged to the login call.
    	Log.d(TAG, "YX_DouYouLogin: "+_plaformID+","+_openID);
    	dyPayControl = DouYouPayControl.getInstance(null);
    	if(dyPayControl!=null)
    	{
    		dyPayControl.sdkLogin(_plaformID,_openID);
    	}
    }

    ///////////WeiXin
    
    //WeiXin Login
    public void YX_WeiXinLogin()
    {
    	 if(weChatControl!=null)
         {
 	    	 weChatControl.login();
         }
    }
    
    //WeiXin Share
    public void YX_WeiXinShare(int shareType,int type, String title, String filePath, String url, String description)
    {
    	// Every share argument is logged separately before the controller is called.
    	Log.d(TAG, "YX_WeiXinShare------enter ");
    	Log.d(TAG, "YX_WeiXinShare------shareType "+shareType);
    	Log.d(TAG, "YX_WeiXinShare------type "+type);
    	Log.d(TAG, "YX_WeiXinShare------title "+title);
    	Log.d(TAG, "YX_WeiXinShare------filePath "+filePath);
    	Log.d(TAG, "YX_WeiXinShare------url "+url);
    	Log.d(TAG, "YX_WeiXinShare------description "+description);
    	
    	if(weChatControl!=null)
    	{
	    	weChatControl.share(shareType, type, title, filePath, url, description);
    	}
    }
    
    //WeiXin Pay
    public void YX_WeiXinPay(String data)
    {
    	if(weChatControl!=null)
    	{
	    	weChatControl.pay(data);
    	}	
    }
    
    ///////
    //QQ
    public void YX_QQlogin()
    {
    	if(qqControl!=null)
    	{
    		// Login is requested with the scope string "all".
    		qqControl.login("all");	
    	}
    }
    
    public void YX_QQLogout()
    {
    	if(qqControl!=null)
    	{
    		qqControl.logout();
    	}
    }
    
    public void YX_QQShareRichTxt(String  title,String summary,String targetUrl,String  imgPath)
    {
    	if(qqControl!=null)
    	{
    		qqControl.shareRichTxt(title, summary, targetUrl, imgPath);
    	}
    }
    
    public void XY_QQShareImg(String  imgPath,String appName)
    {
    	if(qqControl!=null)
    	{
    		qqControl.shareImg(imgPath,appName);
    	}
    }
    
    public void YX_QQShareToQQZone(String  title,String summary,String targetUrl,String imgPath)
    {
    	if(qqControl!=null)
    	{
    		qqControl.shareToQQZone(title, summary, targetUrl, imgPath);
    	}
    }
    
    /**
     * The hosting activity must forward its results here, or qqControl never receives the outcome
     * of the flows it started.
     */
    public void YC_QQOnActivityResult(int  requestCode,int resultCode,Intent data)
    {
    	if(qqControl!=null)
    	{
    		qqControl.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
    /**
     * true registers the battery receiver and false unregisters it, so calls must alternate,
     * starting with true, to avoid double registration or unregistering twice.
     */
    public void YX_IsEnableBattery(boolean isEnable)
    {
    	Log.d(TAG, "YX_IsEnableBattery-------------enter---------");
         if(isEnable)
         {
	         registBatter();
         }
         else
         {
         	unRegistBatter();
         }
    }
    
    public void YX_GetPhoneStreng()
    {
    	// Delegates to the activity's own phoneSignalStreng rather than to the method of the same
    	// name in this class.
    	QQEntryActivity currentActivity = (QQEntryActivity) UnityPlayer.currentActivity;
    	currentActivity.phoneSignalStreng();
    }
    
    public void YX_SetCallBackNetworkMsgName(String name)
    {
    	// Replaces the default network callback target held in YX_Config.
    	YX_Config.CALLBACK_NETWORKOBJ = name;
    }
    
    /**
     * Static and assigned in YXAndroidPluginsInit; copyTextToClipboard uses it without a null
     * check, while getTextFromClipboard checks for null.
     */
    public static ClipboardManager clipboard = null;
    
    /**
     * The activity argument is not read. The clip is labelled "data", and the game gets {result:0}
     * only after setPrimaryClip returns.
     */
    public void copyTextToClipboard(Context activity, String text) throws Exception {
        ClipData textCd = ClipData.newPlainText("data", text);
        clipboard.setPrimaryClip(textCd);
        UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_onCopy,"{result:0}");
    }
    public void getCopyText()
    {
    	String msg = getTextFromClipboard();
    	// Gson serialises the map, so a clipboard holding abc yields a JSON object with result 0
    	// and text "abc".
    	HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("result", 0);
		data.put("text", msg);
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_getCopy,new Gson().toJson(data));
	
    }
    public void setPushUID(Context activity,String alias) throws Exception {
    	// The alias is sent to JPush with sequence number 0.
    	JPushInterface.setAlias(activity,0,alias);
    }
    
	public String getTextFromClipboard() {  
	     // Text is read only when there is a primary clip whose description has the plain-text
	     // MIME type. In every other case the method returns the four-letter string "null", not a
	     // null reference.
	     if (clipboard != null && clipboard.hasPrimaryClip () && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {  
	          ClipData cdText = clipboard.getPrimaryClip();  
	          // Only the first item of the clip is read.
	          ClipData.Item item = cdText.getItemAt(0);  
	         
	           Log. v("getTextFromClipboard", item.getText().toString());      
	           return item .getText().toString(); 
	     }  
	     return "null" ;
	 } 
	 
	 //定位开始
	public void locationStart() 
	{
		QQEntryActivity currentActivity = (QQEntryActivity) UnityPlayer.currentActivity;
	    currentActivity.locationStart();
	}
	public void locationStop() 
	{
		QQEntryActivity currentActivity = (QQEntryActivity) UnityPlayer.currentActivity;
	    currentActivity.locationStop();
	}
	
	/**
	 * The distance calculation is done by the activity; the coordinates are passed on in the same
	 * order.
	 */
	public double getLocationDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB)
	{
		QQEntryActivity currentActivity = (QQEntryActivity) UnityPlayer.currentActivity;
		
		return currentActivity.getLocationDistance( latitudeA,  longitudeA,  latitudeB,  longitudeB);
		
	}
}
