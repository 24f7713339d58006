// Stand-in for the MagicWindow deep-link SDK (com.zxinsight): its link service is not available here;
// a clicked link enters through MLink.router.
package com.zxinsight;

import android.content.Context;
import android.net.Uri;

import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {

	private MLinkCallback defaultCallback;

	MLink() {
	}

	public void registerDefault(MLinkCallback callback) {
		defaultCallback = callback;
	}

	/** A clicked link: its query goes to the default callback once the SDK runs with mLink open. */
	public void router(Context context, Uri uri) {
		if (!MagicWindowSDK.isMLinkOpen() || defaultCallback == null) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String name : uri.getQueryParameterNames()) {
			params.put(name, uri.getQueryParameter(name));
		}
		defaultCallback.execute(params, uri, context);
	}
}
