/*
 * Sets up the MagicWindow SDK through one shared instance: init builds the configuration from
 * MWConfig's static fields, and registerForMLinkCallback wraps a caller's MWMsgHandler in an
 * MWMsgCallback and registers it as the default MLink handler. Set MWConfig before calling init,
 * because its values are read only at that point.
 */
package com.zendetro.mwlibrary;

import android.content.Context;

import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.Session;

public class MWManager {
	public final static String TAG = MWManager.class.getSimpleName();
	
	private static MWManager manager = null;

	private MWManager () 
	{
		
	}
	
	/**
	 * Creates the one instance lazily on the first call.
	 */
	public static MWManager getInstance(){
		
		if (manager == null) {
			manager = new MWManager();
			
		}
		return manager;
	}
	
	public 	void init(Context context)//安卓端的context
	{

		MWConfiguration config = new MWConfiguration(context);
        config.setChannel(MWConfig.channelId).setDebugModel(MWConfig.isDebug).setSharePlatform(0).setMLinkOpen();
        MagicWindowSDK.initSDK(config);
	}
	
	public void registerForMLinkCallback(MWMsgHandler handler)//点击mwlink时会回调
	{
		MLink mLink = MagicWindowSDK.getMLink();
		mLink.registerDefault(new MWMsgCallback(handler));
	}
	
	public void killSession()
	{
		Session.onKillProcess();
	}

	//获取版本号
	public String getVersion()
	{
		return  MagicWindowSDK.getSDKVersion();
	}
}
