// Stand-in for the MagicWindow deep-link SDK (com.zxinsight): its link service is not available here;
// a clicked link enters through MLink.router.
package com.zxinsight.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {

	void execute(Map<String, String> paramMap, Uri uri, Context context);
}
