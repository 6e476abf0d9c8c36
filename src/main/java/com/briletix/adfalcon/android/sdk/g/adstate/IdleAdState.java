/*
 * Every method throws a fixed message whatever its arguments, and none calls setState, so a
 * controller in this state stays in it.
 */
package com.briletix.adfalcon.android.sdk.g.adstate;

import com.briletix.adfalcon.android.sdk.AdCallback;
import com.briletix.adfalcon.android.sdk.constants.ErrorCode;
import com.briletix.adfalcon.android.sdk.controller.AdController;
import com.briletix.adfalcon.android.sdk.controller.AdState;

/**
 * No ad is up. Nothing in this SDK loads an ad, so every call throws.
 */
public class IdleAdState implements AdState {
	@Override
	public void load(AdController ad, AdCallback callback) throws Exception {
		throw new Exception("Ad loading is not supported");
	}

	@Override
	public void fail(AdController ad, AdCallback callback, ErrorCode errorCode, String error) throws Exception {
		// A failure with no load under way is refused here rather than reported to the listener.
		throw new Exception("No ad is loading");
	}

	@Override
	public void show(AdController ad, AdCallback callback) throws Exception {
		throw new Exception("No ad is loaded");
	}

	@Override
	public void finish(AdController ad, AdCallback callback) throws Exception {
		// finish and dismiss share one message, since both need an ad on screen.
		throw new Exception("No ad is shown");
	}

	@Override
	public void dismiss(AdController ad, AdCallback callback) throws Exception {
		throw new Exception("No ad is shown");
	}
}
