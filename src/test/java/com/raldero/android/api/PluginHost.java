package com.raldero.android.api;

import com.douyou.sdk.DYSDKManager;
import com.zendetro.fuzhou.mahjong.wxapi.QQEntryActivity;
import com.zendetro.iapppay.DouYouPayControl;
import com.zendetro.iapppay.IAppPayControl;
import com.zendetro.mwlibrary.MWManager;
import com.zendetro.qq.QQControl;
import com.zendetro.wechat.WeChatControlor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part before each test: starts the launcher and initialises the bridge, as the game does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginHost {

	protected ActivityController<QQEntryActivity> controller;
	protected QQEntryActivity activity;
	protected YX_APIManage bridge;

	@Before
	public void startGame() throws Exception {
		// The helpers are singletons that keep the first context they get: each test starts afresh.
		for (Class<?> type : new Class<?>[] { YX_APIManage.class, WeChatControlor.class, QQControl.class,
				IAppPayControl.class, DouYouPayControl.class, MWManager.class, DYSDKManager.class }) {
			for (Field field : type.getDeclaredFields()) {
				// Only static fields of the class's own type are cleared. Other statics, such as
				// those in YX_Config, keep their values between tests.
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// setup runs create, start and resume, so one onResume has already reached Unity.
		controller = Robolectric.buildActivity(QQEntryActivity.class).setup();
		activity = controller.get();
		bridge = YX_APIManage.Instance();
		// sent() filters on "GameRoot", the object name given here.
		bridge.YXAndroidPluginsInit(false, "GameRoot", activity);
	}

	/** The messages that Unity's object GameRoot received for this method, oldest first. */
	protected static List<String> sent(String method) {
		List<String> messages = new ArrayList<String>();
		// Messages to Unity are read back from the log tag "Unity".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith("GameRoot." + method + " ")) {
				// A line reads "GameRoot.<method> <json>". "GameRoot." is 9 characters and the
				// space makes 10, so for "onPhoneBattery" the JSON starts at index 24.
				messages.add(item.msg.substring(method.length() + 10));
			}
		}
		return messages;
	}
}
