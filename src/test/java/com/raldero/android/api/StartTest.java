/*
 * Robolectric tests for startup: the config ids, the plug-in's init answer and splash removal,
 * lifecycle messages to Unity, and the network object name.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends PluginHost {

	private static int splashViews(QQEntryActivity game) {
		ViewGroup content = game.findViewById(android.R.id.content);
		// Counts the views inside the content view's first child, where the splash image sits over
		// the game.
		return ((ViewGroup) content.getChildAt(0)).getChildCount();
	}

	@Test
	public void applicationPutsTheManifestIdsIntoConfig() {
		assertEquals("100000001", YX_Config.WX_APPID);
		assertEquals("100000002", YX_Config.QQ_APPID);
	}

	@Test
	public void initAnswersUnityAndHidesTheSplash() {
		// A fresh activity without init keeps its splash, while the activity that PluginHost
		// initialised has none.
		assertEquals(1, splashViews(Robolectric.buildActivity(QQEntryActivity.class).setup().get()));
		assertEquals(Arrays.asList("{result:0}"), sent("onPluginsInitFinsh"));
		assertEquals(0, splashViews(activity));
	}

	@Test
	public void lifecycleTellsUnity() {
		controller.pause().stop().restart().start().resume();
		assertEquals(1, sent("applicationOnPause").size());
		assertEquals(1, sent("applicationOnStop").size());
		assertEquals(1, sent("applicationOnRestart").size());
		// Resume is counted twice: once from setup and once at the end of the chain.
		assertEquals(2, sent("applicationOnResume").size());
	}

	@Test
	public void networkMessagesGoToTheNamedObject() {
		bridge.YX_SetCallBackNetworkMsgName("NetRoot");
		assertEquals("NetRoot", YX_Config.CALLBACK_NETWORKOBJ);
	}
}
