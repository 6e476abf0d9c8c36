/*
 * Two helpers around the main screen. loadDeviceValues pulls identifiers from the settings,
 * package manager, telephony and Wi-Fi services into AppConstants' static fields. displayMessage
 * posts text through LocalBroadcastManager to the receiver MainActivity registers under
 * DISPLAY_MESSAGE_ACTION; such broadcasts stay inside this process and reach only a receiver
 * registered at that moment.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Reads this device's values into AppConstants, and hands messages to the main screen.
 */
public class DeviceInfo {

	/**
	 * Must match the action in MainActivity's intent filter, just as EXTRA_MESSAGE must match the
	 * key it reads.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.norlalor.procallercaller.id.call.location.number.search.DISPLAY_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Sends the message as a local broadcast; the main screen shows it on its status line.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Fills AppConstants from the device. Values the platform withholds stay "".
	 */
	public static void loadDeviceValues(Context context) {
		AppConstants.deviceUid = orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		try {
			AppConstants.version = orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			AppConstants.version = "";
		}

		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simCountry = orEmpty(telephony.getSimCountryIso());
		// Locale.US keeps the upper-casing the same whatever the device language; a SIM reporting
		// "gb" gives "GB", and with no SIM country an en_GB locale gives "GB" too.
		AppConstants.country = (simCountry.isEmpty() ? Locale.getDefault().getCountry() : simCountry).toUpperCase(Locale.US);
		// A refusal stops this block at that call, so the identifiers after it keep their earlier
		// values instead of being reset.
		try {
			AppConstants.phoneNumber = orEmpty(telephony.getLine1Number());
			AppConstants.imei = orEmpty(telephony.getDeviceId());
			AppConstants.imsi = orEmpty(telephony.getSubscriberId());
		} catch (SecurityException e) {
			// Newer platforms keep these identifiers from ordinary apps.
		}
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			AppConstants.macAddress = orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (SecurityException e) {
			AppConstants.macAddress = "";
		}
	}

	private static String orEmpty(String value) {
		// Turns the platform's null answers into "", so this method never leaves null in
		// AppConstants.
		return value == null ? "" : value;
	}
}
