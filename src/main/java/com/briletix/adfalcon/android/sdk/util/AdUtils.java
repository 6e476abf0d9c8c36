/*
 * Thin wrappers over platform view calls that the SDK uses.
 */
package com.briletix.adfalcon.android.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class AdUtils {

	public static void setBackground(Context context, View view, Drawable drawable) {
		// The context is not used; the drawable goes straight onto the view.
		view.setBackground(drawable);
	}

	public static int getMatchParent() {
		// MATCH_PARENT is the platform's -1 flag, not a pixel size.
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/**
	 * The SDK handles no key of its own: every event goes on to the caller.
	 */
	public static boolean handleKeyEvent(Context context, KeyEvent event) {
		return false;
	}
}
