/*
 * Robolectric tests for push and deep-link handling. Push broadcasts are sent with their extras,
 * and the test checks the receiver's log lines, the activity it opens and the saved extras file. A
 * clicked mLink must reach the handler registered with MWManager, carrying its path and Uri.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;
import com.zendetro.mwlibrary.MWConfig;
import com.zendetro.mwlibrary.MWManager;
import com.zendetro.mwlibrary.MWMsgHandler;
import com.zxinsight.MagicWindowSDK;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PushLinkTest extends PluginHost {

	private void push(String action, String extra) {
		// The receiver reads the push extras from this key.
		activity.sendBroadcast(new Intent(action).putExtra("cn.jpush.android.EXTRA", extra));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String pushLog() {
		StringBuilder log = new StringBuilder();
		// Joins every entry under this tag, one per line, so a single check can match text from
		// any of them.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Push")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void pushAliasGoesToJPush() throws Exception {
		bridge.setPushUID(activity, "player-42");
		// The alias is set with sequence number 0.
		assertEquals("setAlias 0 player-42", ShadowLog.getLogsForTag("JPush").get(0).msg);
	}

	@Test
	public void openedNotificationOpensTheGameAndKeepsItsExtras() throws Exception {
		// Clears earlier starts so that the next started activity is the one the notification
		// opened.
		shadowOf(activity.getApplication()).clearNextStartedActivities();
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"room\":\"8\"}");
		Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(QQEntryActivity.class.getName(), opened.getComponent().getClassName());
		File saved = new File(activity.getExternalFilesDir(null), "tempPush.txt");
		// The notification's extras are written unchanged to tempPush.txt in the app's external
		// files directory.
		assertEquals("{\"room\":\"8\"}", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void otherPushActionsAreLogged() {
		// Sends an empty extra, a JSON object and text that is not JSON; each is expected to
		// produce a different log line below.
		push("cn.jpush.android.intent.REGISTRATION", "");
		push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"k\":\"v\"}");
		push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "not json");
		String log = pushLog();
		assertTrue(log, log.contains("接收Registration Id"));
		assertTrue(log, log.contains("接受到推送下来的自定义消息"));
		assertTrue(log, log.contains("extras : not json"));
		assertTrue(log, log.contains("This message has no Extra data") && log.contains("[k - v]")
				&& log.contains("Get message extra JSON error!"));
	}

	@Test
	public void clickedLinkReachesTheGamesHandler() {
		final List<Object> got = new ArrayList<Object>();
		// Set before init so that the channel id shows up in the MagicWindow log checked below.
		MWConfig.channelId = "store";
		MWManager links = MWManager.getInstance();
		links.init(activity);
		links.registerForMLinkCallback(new MWMsgHandler() {
			@Override
			public void onMsgHandler(String path, Uri queryStr, Context context) {
				got.add(path);
				got.add(queryStr);
			}
		});
		Uri link = Uri.parse("mahjong://open/room?id=8");
		// router runs the callback before it returns, since the results are checked without idling
		// the looper.
		MagicWindowSDK.getMLink().router(activity, link);
		// The link's host is "open", so its path is "/room".
		assertEquals("/room", got.get(0));
		assertEquals(link, got.get(1));
		assertTrue(ShadowLog.getLogsForTag("MagicWindow").get(0).msg.contains("store"));
		assertEquals("stand-in", links.getVersion());
		links.killSession();
	}
}
