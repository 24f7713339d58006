// Stand-in for the MagicWindow deep-link SDK (com.zxinsight): its link service is not available here;
// a clicked link enters through MLink.router.
package com.zxinsight;

import android.util.Log;

public class MagicWindowSDK {

	private static MWConfiguration configuration;

	private static final MLink mLink = new MLink();

	public static void initSDK(MWConfiguration config) {
		configuration = config;
		if (config.debug) {
			Log.d("MagicWindow", "initSDK channel " + config.channel);
		}
	}

	static boolean isMLinkOpen() {
		return configuration != null && configuration.mLinkOpen;
	}

	public static MLink getMLink() {
		return mLink;
	}

	public static String getSDKVersion() {
		return "stand-in";
	}
}
