// Stand-in for the MagicWindow deep-link SDK (com.zxinsight): its link service is not available here;
// a clicked link enters through MLink.router.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {

	String channel;
	boolean debug;
	int sharePlatform;
	boolean mLinkOpen;

	public MWConfiguration(Context context) {
	}

	public MWConfiguration setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public MWConfiguration setDebugModel(boolean debug) {
		this.debug = debug;
		return this;
	}

	public MWConfiguration setSharePlatform(int sharePlatform) {
		this.sharePlatform = sharePlatform;
		return this;
	}

	public MWConfiguration setMLinkOpen() {
		this.mLinkOpen = true;
		return this;
	}
}
