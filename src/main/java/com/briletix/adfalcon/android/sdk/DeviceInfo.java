/*
 * Reads the platform API level afresh from Build.VERSION.SDK_INT on each call.
 */
package com.briletix.adfalcon.android.sdk;

import android.os.Build;

/**
 * The device details the SDK reads.
 */
public class DeviceInfo {

	public int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}
}
