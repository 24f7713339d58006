package com.raldero.android.api;

import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part and no more: starts the game, initialises the plug-in, makes a few bridge calls
 * and prints what the game's object receives. Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		// Unlike PluginHost, this does not clear the helper singletons first.
		QQEntryActivity game = Robolectric.buildActivity(QQEntryActivity.class).setup().get();
		YX_APIManage bridge = YX_APIManage.Instance();
		bridge.YXAndroidPluginsInit(false, "GameRoot", game);
		bridge.YX_CheckWXInstall();
		bridge.YX_CheckQQInstall();
		bridge.copyTextToClipboard(game, "Room 8");
		bridge.getCopyText();
		// Nothing is asserted. The log holds every message of the run, init included.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("Unity received: " + item.msg);
		}
	}
}
