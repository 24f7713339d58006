// Stand-in for the MagicWindow deep-link SDK (com.zxinsight): its link service is not available here;
// a clicked link enters through MLink.router.
package com.zxinsight;

import android.util.Log;

public class Session {

	public static void onKillProcess() {
		Log.d("MagicWindow", "session ended");
	}
}
