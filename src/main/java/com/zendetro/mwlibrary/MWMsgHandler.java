/*
 * Receives a link's path, query Uri and Context; the caller supplies it and registers it through
 * MWManager.registerForMLinkCallback.
 */
package com.zendetro.mwlibrary;

import android.content.Context;
import android.net.Uri;

public interface MWMsgHandler {
	
	public void onMsgHandler(String path, Uri queryStr, Context context);
}
