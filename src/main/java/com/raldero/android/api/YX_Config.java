/*
 * Holds process-wide static settings: SDK app ids and keys, the names of the Unity game objects
 * that receive callbacks, and the method names invoked on those objects through UnitySendMessage.
 * Values can be reassigned at runtime, as YX_Application and YX_APIManage do.
 */
package com.raldero.android.api;

public class YX_Config {
	
	 /**
	  * Overwritten at startup by YX_Application with the manifest meta-data value.
	  */
	 public static String WX_APPID = "YOUR_WX_APPID"; // 替换成你的appid
	 
	 public static String QQ_APPID = "YOUR_QQ_APPID";	//在QQ开放平台申请的应用的AppId
	 
	 public static String WeiXinScrKey = "YOUR_WEIXIN_SECRET_KEY";
	 
	 public static String IAPPPAY_APPID = "YOUR_IAPPPAY_APPID";
	 
	 public static String IAPPPAY_PUBLICKEY = "YOUR_IAPPPAY_PUBLICKEY";
	
	 public static String MOBLINK_APPKEY = "YOUR_MOBLINK_APPKEY";
	
	 public static String BaiDuLBS_AK = "YOUR_BAIDU_LBS_AK";
	 
    /**
     * Stays empty until YXAndroidPluginsInit stores the name passed from the game; every
     * UnitySendMessage in these files targets this object.
     */
    public static String CALLBACK_GAMEOBJNAME = "";
    
    /**
     * Can be replaced at runtime through YX_SetCallBackNetworkMsgName.
     */
    public static String CALLBACK_NETWORKOBJ = "(singleton)Network.NetChnl";
    
    /**
     * Each Resp_ string names a method on the receiving game object, so it must match the handler
     * name on the game side exactly, or the message is not handled.
     */
    public static String Resp_Method_InitFinsh = "onPluginsInitFinsh";//初始化结束  
    
    public static String Resp_method_WeiXinLoginCallBack = "onWeiXinLoginCallBack";
    
    public static String Resp_method_WeiXinShareCallBack = "onWeiXinShareCallBack";
    
    public static String Resp_method_WeiXinPayCallBack = "onWeiXinPayCallBack";
    
    public static String Resp_method_QQLoginCallBack = "onQQLoginCallBack";

    public static String Resp_method_QQShareCallBack = "onQQShareCallBack";
    
    public static String Resp_method_ShareToFirends = "onSharToFirends";
    
    public static String Resp_method_Battery = "onPhoneBattery";
	
    public static String Resp_method_PhoneSignal = "onPhoneSignal";//手机信号强度
	
    public static String Resp_method_onStop = "applicationOnStop";//游戏到后台通知
    
    public static String Resp_method_onPause = "applicationOnPause";//游戏到后台通知
    
    public static String Resp_method_onResume = "applicationOnResume";//返回游戏通知
    
    public static String Resp_method_onRestart = "applicationOnRestart";//返回游戏通知
    
    public static String Resp_method_onIAppPayCallBack = "onIAppPayCallBack";//返回IAppPay支付结果
   
    public static String Resp_method_onDouYouLoginCallBack = "onDouYouLoginCallBack";//返回DouYou登陆结果
    
    public static String Resp_method_onDouYouPayCallBack = "onDouYouPayCallBack";//返回DouYoux支付结果
    
    /**
     * Sent by copyTextToClipboard with {result:0} once the clip is set.
     */
    public static String Resp_method_onCopy = "onCopyCallBack"; //复制到粘贴板回调
    
    public static String Resp_method_onCheckWXInstall= "onCheckWXInstallCallBack";//返回微信安装与否
    
    public static String Resp_method_onCheckQQInstall = "onCheckQQInstallCallBack";//返回APP安装与否
    
    /**
     * Carries a JSON object with result and the clipboard text, which is the string "null" when no
     * plain text is present.
     */
    public static String Resp_method_getCopy = "getCopyCallBack";
    
    public static String Resp_method_getLocationDataCallBack = "getLocationDataCallBack"; //经度纬度
    
    
   
}
