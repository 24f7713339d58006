/*
 * Receives signal-strength changes from the telephony service after phoneSignalStreng registers
 * it, and forwards each reading to the game as JSON.
 */
package com.raldero.android.api;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class YX_PhoneSignalStreng extends PhoneStateListener{

	public int type;//信号的种类
	   
	/**
	 * Assigned during YXAndroidPluginsInit and used only to register this listener.
	 */
	public TelephonyManager telephoneManager;
	
	 //手机信号强度监测回调函数
	@Override
	 public void onSignalStrengthsChanged(SignalStrength signalStrength) 
	 {
		  super.onSignalStrengthsChanged(signalStrength);
		 
		  //把信号强度值发送到外面
			String accStr = String.valueOf(signalStrength.getGsmSignalStrength());
			// percent carries the raw GSM value as a string, from 0 to 31 or 99 when unknown, so a
			// reading of 15 is sent as "15" rather than scaled to a percentage.
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("result", 0);
			data.put("msg", "");
			data.put("percent", accStr);
			UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_PhoneSignal,new Gson().toJson(data));
	 }
	
	
}
