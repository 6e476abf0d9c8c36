/*
 * Links an ad's view with its current AdState; states move the ad on by calling setState, and
 * getListener asks the view on every call instead of keeping its own copy.
 */
package com.briletix.adfalcon.android.sdk.controller;

import com.briletix.adfalcon.android.sdk.ADFBannerView;
import com.briletix.adfalcon.android.sdk.AdListener2;
import com.briletix.adfalcon.android.sdk.g.adstate.IdleAdState;

/**
 * One ad: its view, whose listener it tells, and the state it is in (idle at first).
 */
public class AdController {

	private final ADFBannerView adView;
	private AdState state = new IdleAdState();

	public AdController(ADFBannerView adView) {
		this.adView = adView;
	}

	public AdListener2 getListener() {
		return adView.getListener();
	}

	public ADFBannerView getAdView() {
		return adView;
	}

	public AdState getState() {
		return state;
	}

	public void setState(AdState state) {
		this.state = state;
	}
}
