/*
 * Receives battery-change broadcasts and forwards the charge, as an integer percent of the
 * reported scale, to the Unity callback object named in YX_Config as a JSON string.
 */
package com.raldero.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/**
 * Sends the battery level to Unity, as a percentage of the scale, each time it changes.
 */
public class YX_Battery extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("result", 0);
			data.put("msg", "");
			// Multiplying before dividing keeps integer precision: level 150 of scale 200 gives
			// 15000 / 200 = 75, sent as the string "75".
			data.put("percent", String.valueOf(level * 100 / scale));
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_Battery, new Gson().toJson(data));
		}
	}
}
