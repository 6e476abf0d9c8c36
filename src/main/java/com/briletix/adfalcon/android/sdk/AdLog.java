/*
 * Writes every SDK message at debug level under the tag ADFSDK; a null message is logged as the
 * text "null".
 */
package com.briletix.adfalcon.android.sdk;

import android.util.Log;

/**
 * The SDK's log, on Android's log.
 */
public class AdLog {

	private static final String TAG = "ADFSDK";

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
