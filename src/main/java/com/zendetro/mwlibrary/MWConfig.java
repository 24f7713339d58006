/*
 * Static settings that MWManager.init reads when it configures the SDK.
 */
package com.zendetro.mwlibrary;

public class MWConfig {
	public final static String TAG = MWConfig.class.getSimpleName();

    public static boolean isDebug = true;
    public static String channelId = "";
}
