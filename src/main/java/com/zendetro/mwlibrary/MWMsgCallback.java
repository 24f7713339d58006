package com.zendetro.mwlibrary;

import android.content.Context;
import android.net.Uri;

import com.zxinsight.mlink.MLinkCallback;

import java.util.Map;

/**
 * Default mLink callback: hands a clicked link's path, Uri and context to the game's handler.
 */
public class MWMsgCallback implements MLinkCallback {

	private MWMsgHandler handler;

	public MWMsgCallback(MWMsgHandler handler) {
		this.handler = handler;
	}

	@Override
	public void execute(Map<String, String> paramMap, Uri uri, Context context) {
		handler.onMsgHandler(uri.getPath(), uri, context);
	}
}
