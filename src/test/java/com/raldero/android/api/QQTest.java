/*
 * Robolectric tests for QQ install checks, login and sharing through the bridge. Each QQ call
 * shows up as an activity started for a result. The test reads its request code and extras, then
 * answers through the game's activity, so the reply takes the same route as a real QQ reply and
 * ends in a Unity message.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class QQTest extends PluginHost {

	/**
	 * Registers the package with Robolectric's package manager so that install checks find it.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** QQ was started for a result with this request code; it answers through the game's activity. */
	private Intent askedQQ(int requestCode, int resultCode, Intent answer) {
		IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, asked.requestCode);
		// Delivers the answer through the activity, which hands it to onActivityResult.
		shadowOf(activity).receiveResult(asked.intent, resultCode, answer);
		return asked.intent;
	}

	private static Intent result(String json) {
		// QQ's JSON answer travels in the "result" extra.
		return new Intent().putExtra("result", json);
	}

	@Test
	public void installCheckFindsQQOrQQLite() {
		bridge.YX_CheckQQInstall();
		install("com.tencent.qqlite");
		bridge.YX_CheckQQInstall();
		shadowOf(activity.getPackageManager()).deletePackage("com.tencent.qqlite");
		install("com.tencent.mobileqq");
		bridge.YX_CheckQQInstall();
		// No QQ gives "0"; either the lite package or the full package on its own gives "1".
		assertEquals(Arrays.asList("0", "1", "1"), sent("onCheckQQInstallCallBack"));
	}

	@Test
	public void loginAnswerReachesUnityAndHoldsTheSessionUntilLogout() {
		bridge.YX_QQlogin();
		Intent asked = askedQQ(11101, Activity.RESULT_OK, result("{\"ret\":0,\"openid\":\"OPEN1\",\"access_token\":\"TOK\","
				+ "\"pay_token\":\"PAY\",\"expires_in\":7776000,\"pfkey\":\"PF\",\"msg\":\"\"}"));
		// Login asks for the scope "all" with request code 11101.
		assertEquals("all", asked.getStringExtra("scope"));
		String reply = sent("onQQLoginCallBack").get(0);
		// The QQ fields arrive renamed: openid becomes openId, and pfkey is sent under the key
		// pfke.
		assertTrue(reply, reply.contains("\"result\":0") && reply.contains("\"openId\":\"OPEN1\"")
				&& reply.contains("\"access_token\":\"TOK\"") && reply.contains("\"pfke\":\"PF\""));

		bridge.YX_QQlogin();
		// While the session from the first login is held, logging in again starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		bridge.YX_QQLogout();
		bridge.YX_QQlogin();
		// After logout, a new login starts QQ again.
		askedQQ(11101, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void loginCancelAndErrorReachUnity() {
		bridge.YX_QQlogin();
		askedQQ(11101, Activity.RESULT_CANCELED, null);
		bridge.YX_QQlogin();
		askedQQ(11101, Activity.RESULT_OK, new Intent().putExtra("errorCode", -6).putExtra("errorMessage", "denied"));
		// Cancel gives -2, and an errorCode extra gives -1.
		assertTrue(sent("onQQLoginCallBack").get(0).contains("\"result\":-2"));
		assertTrue(sent("onQQLoginCallBack").get(1).contains("\"result\":-1"));
	}

	@Test
	public void sharesSendTheirParamsAndResultsReachUnity() {
		bridge.YX_QQShareRichTxt("Room 8", "join", "http://room/8", "");
		Intent rich = askedQQ(10103, Activity.RESULT_OK, result("{\"ret\":0,\"msg\":\"ok\"}"));
		// A rich-text share is req_type 1 with request code 10103; an empty image URL is replaced
		// by a default icon URL.
		assertEquals(1, rich.getIntExtra("req_type", 0));
		assertEquals("http://assets.example/images/icon_108.png", rich.getStringExtra("imageUrl"));

		bridge.XY_QQShareImg("/sdcard/shot.png", "Mahjong");
		Intent img = askedQQ(10103, Activity.RESULT_CANCELED, null);
		// An image share is req_type 5 and passes the local path.
		assertEquals(5, img.getIntExtra("req_type", 0));
		assertEquals("/sdcard/shot.png", img.getStringExtra("imageLocalUrl"));

		bridge.YX_QQShareToQQZone("Room 8", "join", "http://room/8", "http://img/8.png");
		Intent zone = askedQQ(10104, Activity.RESULT_OK, new Intent().putExtra("errorCode", -1));
		// A QZone share uses request code 10104 and sends its image URL as a list.
		assertEquals(Arrays.asList("http://img/8.png"), zone.getStringArrayListExtra("imageUrl"));

		// The three answers (OK, cancel and errorCode) map to 0, -2 and -1, in that order.
		assertTrue(sent("onQQShareCallBack").get(0).contains("\"result\":0"));
		assertTrue(sent("onQQShareCallBack").get(1).contains("\"result\":-2"));
		assertTrue(sent("onQQShareCallBack").get(2).contains("\"result\":-1"));
	}
}
