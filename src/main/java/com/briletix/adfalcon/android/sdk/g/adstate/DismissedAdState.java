/*
 * Handles an ad controller after its ad was dismissed. Calls to load, fail, show and dismiss all
 * throw, so finish is the only call it accepts. finish tells the listener the ad is finished,
 * drops any MRAID container held by the ad view, and moves the controller to a new idle state.
 */
package com.briletix.adfalcon.android.sdk.g.adstate;

import com.briletix.adfalcon.android.sdk.AdCallback;
import com.briletix.adfalcon.android.sdk.constants.ErrorCode;
import com.briletix.adfalcon.android.sdk.controller.AdController;
import com.briletix.adfalcon.android.sdk.controller.AdState;

public class DismissedAdState implements AdState {
	@Override
	public void load(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Ad has already been dismissed");
	}

	@Override
	public void fail(AdController ad, AdCallback callback, ErrorCode errorCode,
			String error) throws Exception {
		throw new Exception("Ad has already been dismissed");
	}

	@Override
	public void show(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Ad has already been dismissed");
	}

	@Override
	public void finish(AdController ad, AdCallback callback) {
		ad.getListener().onFinished();
		if (ad.getAdView().getMraidContainer() != null) {
			ad.getAdView().setMraidContainer(null);
		}
		// Set last, after the cleanup, so the controller only becomes idle once the listener and
		// the view have been handled.
		ad.setState(new IdleAdState());
	}

	@Override
	public void dismiss(AdController ad, AdCallback callback)
			throws Exception {
		throw new Exception("Ad has already been dismissed");
	}
}
