/*
 * Robolectric tests for WeChat through the bridge: install check, login, each share type, bad
 * image files and pay. Requests are read back from the started activity's "req" extra as JSON.
 * WeChat's answers are delivered by building WXEntryActivity or WXPayEntryActivity with the answer
 * as their intent, and then Unity's messages are checked.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendetro.fuzhou.mahjong.wxapi.WXEntryActivity;
import com.zendetro.fuzhou.mahjong.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class WeChatTest extends PluginHost {

	private void installWeChat() {
		PackageInfo info = new PackageInfo();
		// The same package name that sentToWeChat requires of every request.
		info.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** The request that the bridge handed to WeChat, as WeChat reads it. */
	private JsonObject sentToWeChat() {
		// Takes the next started activity; each call consumes one, so the calls must match the
		// number of requests.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getPackage());
		return JsonParser.parseString(intent.getStringExtra("req")).getAsJsonObject();
	}

	private String image(int width, int height) throws Exception {
		File file = new File(activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(file);
		// A blank bitmap of the given size, saved as PNG so the bridge can read it from a path.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	private static Bitmap thumbnail(JsonObject message) {
		// thumbData is a JSON array of numbers, one per byte, which is rebuilt here and decoded.
		byte[] data = new byte[message.getAsJsonArray("thumbData").size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = message.getAsJsonArray("thumbData").get(i).getAsByte();
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	@Test
	public void installCheckAnswersWhetherWeChatIsThere() {
		bridge.YX_CheckWXInstall();
		installWeChat();
		bridge.YX_CheckWXInstall();
		// Without the package the check answers "0"; with it, "1".
		assertEquals(Arrays.asList("0", "1"), sent("onCheckWXInstallCallBack"));
	}

	@Test
	public void loginAsksWeChatAndItsAnswerReachesUnity() {
		installWeChat();
		bridge.YX_WeiXinLogin();
		assertEquals("snsapi_userinfo", sentToWeChat().get("scope").getAsString());

		// Type 1 with errCode 0 is a login answer; its code is expected to reach Unity as
		// access_token.
		Intent answer = new Intent().putExtra("type", 1).putExtra("errCode", 0).putExtra("code", "AUTH-7");
		// Creating the entry activity with the answer intent is what delivers the answer.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
		String reply = sent("onWeiXinLoginCallBack").get(0);
		assertTrue(reply, reply.contains("\"access_token\":\"AUTH-7\"") && reply.contains("\"result\":0"));
		// The entry activity finishes itself once it has passed the answer on.
		assertTrue(entry.isFinishing());
	}

	@Test
	public void eachShareTypeSendsItsMessage() throws Exception {
		installWeChat();
		String path = image(400, 200);

		// The first argument becomes the scene, and the second picks the share type, here 1 for
		// text.
		bridge.YX_WeiXinShare(0, 1, "hello", "", "", "");
		JsonObject text = sentToWeChat();
		assertEquals(0, text.get("scene").getAsInt());
		assertEquals("hello", text.getAsJsonObject("message").getAsJsonObject("mediaObject").get("text").getAsString());

		bridge.YX_WeiXinShare(1, 2, "", path, "", "");
		JsonObject img = sentToWeChat();
		assertEquals(1, img.get("scene").getAsInt());
		Bitmap thumb = thumbnail(img.getAsJsonObject("message"));
		// The thumbnail of the 400 x 200 image keeps its 2:1 shape at 20 x 10.
		assertEquals(20, thumb.getWidth());
		assertEquals(10, thumb.getHeight());

		// Music, video and webpage shares are types 3, 4 and 5; the video thumbnail is 150 wide
		// and the webpage one is 72 wide.
		bridge.YX_WeiXinShare(0, 3, "song", path, "http://music", "d");
		assertEquals("http://music", sentToWeChat().getAsJsonObject("message").getAsJsonObject("mediaObject").get("musicUrl").getAsString());
		bridge.YX_WeiXinShare(0, 4, "clip", path, "http://video", "d");
		assertEquals(150, thumbnail(sentToWeChat().getAsJsonObject("message")).getWidth());
		bridge.YX_WeiXinShare(0, 5, "room", path, "http://page", "d");
		JsonObject page = sentToWeChat().getAsJsonObject("message");
		assertEquals("http://page", page.getAsJsonObject("mediaObject").get("webpageUrl").getAsString());
		assertEquals(72, thumbnail(page).getWidth());

		// A type 2 answer is a share result, and its errCode reaches Unity unchanged.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("type", 2).putExtra("errCode", -2)).create();
		assertTrue(sent("onWeiXinShareCallBack").get(0).contains("\"errCode\":-2"));
	}

	@Test
	public void sharingAMissingImageSendsNothing() {
		installWeChat();
		bridge.YX_WeiXinShare(0, 2, "", "/no/such.png", "", "");
		// An image file that does not exist starts nothing at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow decodes any file
	public void aFileThatIsNoImageSendsNoImageShareAndNoThumbnail() throws Exception {
		installWeChat();
		File note = new File(activity.getCacheDir(), "note.txt");
		Files.write(note.toPath(), "not an image".getBytes());
		bridge.YX_WeiXinShare(0, 2, "", note.getPath(), "", "");
		// An image share whose file does not decode is not sent.
		assertNull(shadowOf(activity).getNextStartedActivity());

		bridge.YX_WeiXinShare(0, 3, "song", note.getPath(), "http://music", "d");
		// A music or video share is still sent, only without thumbData, when its image fails to
		// decode or its path is empty.
		assertFalse(sentToWeChat().getAsJsonObject("message").has("thumbData"));
		bridge.YX_WeiXinShare(0, 4, "clip", "", "http://video", "d");
		JsonObject clip = sentToWeChat().getAsJsonObject("message");
		assertEquals("http://video", clip.getAsJsonObject("mediaObject").get("videoUrl").getAsString());
		assertFalse(clip.has("thumbData"));
	}

	@Test
	public void payHandsWeChatTheServersOrderAndItsAnswerReachesUnity() {
		installWeChat();
		bridge.YX_WeiXinPay("{\"appid\":\"wx1\",\"partnerid\":\"p2\",\"prepayid\":\"pre3\",\"package\":\"Sign=WXPay\","
				+ "\"noncestr\":\"n4\",\"timestamp\":1500000000,\"sign\":\"s5\"}");
		JsonObject req = sentToWeChat();
		assertEquals("pre3", req.get("prepayId").getAsString());
		// The order's fields are renamed for WeChat, and the numeric timestamp becomes a string.
		assertEquals("1500000000", req.get("timeStamp").getAsString());
		assertEquals("s5", req.get("sign").getAsString());

		// Type 5 with errCode 0 is a pay answer, delivered through WXPayEntryActivity.
		Intent answer = new Intent().putExtra("type", 5).putExtra("errCode", 0);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
		assertTrue(sent("onWeiXinPayCallBack").get(0).contains("\"errCode\":0"));
		assertTrue(entry.isFinishing());
	}
}
