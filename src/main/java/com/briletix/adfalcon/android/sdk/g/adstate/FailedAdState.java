/*
 * Handles an ad controller whose load failed: fail reports the error to the listener, clears any
 * MRAID container and returns the controller to idle, while every other call throws.
 */
package com.briletix.adfalcon.android.sdk.g.adstate;

import com.briletix.adfalcon.android.sdk.AdCallback;
import com.briletix.adfalcon.android.sdk.constants.ErrorCode;
import com.briletix.adfalcon.android.sdk.controller.AdController;
import com.briletix.adfalcon.android.sdk.controller.AdState;

public class FailedAdState implements AdState {
	@Override
	public void load(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Can't process failed ad");
	}

	@Override
	public void fail(AdController ad, AdCallback callback, ErrorCode errorCode,
			String error) {
		// Missing inputs get defaults so the listener never receives a null code. A null, empty or
		// whitespace-only message such as "  " is replaced with a generic loading-error text.
		if (errorCode == null) {
			errorCode = ErrorCode.GENERIC_SDK_ERROR;
		}
		if (error == null || error.trim().isEmpty()) {
			error = "Error while loading ad";
		}
		if (ad.getAdView().getMraidContainer() != null) {
			ad.getAdView().setMraidContainer(null);
		}
		ad.getListener().onFailed(callback, errorCode, error);
		// Moved to idle only after the listener has been told, so a new load can start from a
		// clean state.
		ad.setState(new IdleAdState());
	}

	@Override
	public void show(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Can't process failed ad");
	}

	@Override
	public void finish(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Can't process failed ad");
	}

	@Override
	public void dismiss(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Can't process failed ad");
	}
}
