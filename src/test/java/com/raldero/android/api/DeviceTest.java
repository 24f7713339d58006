/*
 * Robolectric tests for the bridge's device features: battery, signal strength, clipboard, GPS
 * location and distance. Each test drives the bridge set up by PluginHost and checks the JSON
 * strings that Unity's object received, read back through sent().
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

public class DeviceTest extends PluginHost {

	/**
	 * A scale of 200 makes the expected percent half the level.
	 */
	private static Intent battery(int level) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 200);
	}

	private void batteryChanges(int level) {
		// The broadcast is sticky, so a receiver registered later still gets the latest one.
		activity.sendStickyBroadcast(battery(level));
		// Runs queued main-looper work so the receivers fire before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void batterySendsThePercentUntilSwitchedOff() {
		// The sticky level 150 is delivered when battery reporting is switched on, giving 75.
		// Level 100 gives 50. Level 50 comes after switching off and is not sent.
		batteryChanges(150);
		bridge.YX_IsEnableBattery(true);
		shadowOf(Looper.getMainLooper()).idle();
		batteryChanges(100);
		bridge.YX_IsEnableBattery(false);
		batteryChanges(50);
		assertEquals(Arrays.asList("{\"result\":0,\"msg\":\"\",\"percent\":\"75\"}", "{\"result\":0,\"msg\":\"\",\"percent\":\"50\"}"),
				sent("onPhoneBattery"));
	}

	@Test
	public void signalSendsTheGsmStrength() {
		bridge.YX_GetPhoneStreng();
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// An RSSI of -73 dBm is expected to reach Unity as the percent 20.
		CellSignalStrength gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-73).build();
		shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder()
				.setCellSignalStrengths(Collections.singletonList(gsm)).build());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sent("onPhoneSignal").get(0).contains("\"percent\":\"20\""));
	}

	@Test
	public void clipboardCopiesAndReadsText() throws Exception {
		// Reading before anything has been copied answers with the text "null" as a string.
		bridge.getCopyText();
		bridge.copyTextToClipboard(activity, "room 8");
		bridge.getCopyText();
		assertEquals(Arrays.asList("{result:0}"), sent("onCopyCallBack"));
		assertEquals(Arrays.asList("{\"result\":0,\"text\":\"null\"}", "{\"result\":0,\"text\":\"room 8\"}"),
				sent("getCopyCallBack"));
	}

	@Test
	public void locationFixesReachUnityUntilStopped() {
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(26.07);
		fix.setLongitude(119.3);
		bridge.locationStart();
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		bridge.locationStop();
		// After locationStop the same fix is simulated again and must not reach Unity, so only one
		// message is expected.
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("{\"result\":0,\"latitude\":26.07,\"longitude\":119.3}"), sent("getLocationDataCallBack"));
	}

	@Test
	public void distanceIsInMetres() {
		// One degree of latitude is about 111 km; the tolerance is 1000 m.
		assertEquals(111000, bridge.getLocationDistance(26, 119.3, 27, 119.3), 1000);
	}
}
