/*
 * Holds the Android context and the caller's listener for one banner; the listener may be swapped
 * later or be null, as the tests pass it, and each model makes its own DeviceInfo.
 */
package com.briletix.adfalcon.android.sdk;

import android.content.Context;

/**
 * What a banner renders with: the context, the device's details and the caller's listener.
 */
public class AdModel {

	private final Context context;
	private final DeviceInfo deviceInfo = new DeviceInfo();
	private AdListener2 listener;

	public AdModel(Context context, AdListener2 listener) {
		this.context = context;
		this.listener = listener;
	}

	public Context getContext() {
		return context;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public AdListener2 getListener() {
		return listener;
	}

	public void setListener(AdListener2 listener) {
		this.listener = listener;
	}
}
