/*
 * Robolectric tests for iAppPay and DouYou payments through the bridge. Results reach Unity as
 * JSON with result "0" or "-1". A paid iAppPay answer counts only if its signature verifies with
 * the configured public key, and a DouYou payment needs a login first.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.douyou.sdk.DYSDKManager;
import com.iapppay.sdk.main.IAppPay;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends PluginHost {

	/**
	 * Here result is a JSON string, unlike the numeric result in the device messages.
	 */
	private static final String OK = "{\"result\":\"0\"}";
	private static final String FAILED = "{\"result\":\"-1\"}";

	private static void payScreenAnswers() {
		// Idling the main looper lets the pay screen's queued answer reach the bridge.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String signvalue(String data, PrivateKey key) throws Exception {
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(key);
		signer.update(data.getBytes("UTF-8"));
		String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		// Builds the pay answer as a query string: the URL-encoded transaction JSON, a Base64
		// SHA256withRSA signature without line breaks, and signtype RSA.
		return "transdata=" + URLEncoder.encode(data, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8") + "&signtype=RSA";
	}

	@Test
	public void iAppPayUnpaidTellsThePlayerAndUnity() {
		bridge.YX_StartIAppPay("order-1");
		payScreenAnswers();
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(FAILED), sent("onIAppPayCallBack"));
	}

	@Test
	public void iAppPayPaidCountsOnlyWithTheServersSignature() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair server = generator.generateKeyPair();
		KeyPair forger = generator.generateKeyPair();
		// Only signatures made with the server key verify against this configured public key.
		YX_Config.IAPPPAY_PUBLICKEY = Base64.encodeToString(server.getPublic().getEncoded(), Base64.NO_WRAP);
		String data = "{\"transid\":\"order-2\",\"result\":0}";

		IAppPay.answerNextPaid(signvalue(data, forger.getPrivate()));
		bridge.YX_StartIAppPay("order-2");
		payScreenAnswers();
		// A forged signature gets no callback at all, neither OK nor FAILED.
		assertTrue(sent("onIAppPayCallBack").isEmpty());

		IAppPay.answerNextPaid(signvalue(data, server.getPrivate()));
		bridge.YX_StartIAppPay("order-2");
		payScreenAnswers();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(OK), sent("onIAppPayCallBack"));
	}

	@Test
	public void douYouLoginNeedsAnOpenId() {
		bridge.YX_DouYouLogin("wx", "open-1");
		// An empty open id fails, while a non-empty one succeeds.
		bridge.YX_DouYouLogin("wx", "");
		assertEquals(Arrays.asList(OK, FAILED), sent("onDouYouLoginCallBack"));
	}

	@Test
	public void douYouPayRunsOnlyAfterLogin() {
		bridge.YX_DouYouPay("6", "pid-1");
		payScreenAnswers();
		// Paying before login sends nothing. After login, the first payment fails because no paid
		// answer is primed, and the second one succeeds.
		assertTrue(sent("onDouYouPayCallBack").isEmpty());

		bridge.YX_DouYouLogin("wx", "open-1");
		bridge.YX_DouYouPay("6", "pid-1");
		payScreenAnswers();
		DYSDKManager.getInstance(activity).answerNextPaid();
		bridge.YX_DouYouPay("6", "pid-2");
		payScreenAnswers();
		assertEquals(Arrays.asList(FAILED, OK), sent("onDouYouPayCallBack"));
	}
}
