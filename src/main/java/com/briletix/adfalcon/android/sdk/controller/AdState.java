/*
 * Each method takes the controller it acts on, so a state holds no ad of its own and can move that
 * ad on with setState; the callback passes through to the listener unchanged.
 */
package com.briletix.adfalcon.android.sdk.controller;

import com.briletix.adfalcon.android.sdk.AdCallback;
import com.briletix.adfalcon.android.sdk.constants.ErrorCode;

/**
 * One state of an ad; a call the state can't take throws an Exception saying why.
 */
public interface AdState {

	void load(AdController ad, AdCallback callback) throws Exception;

	void fail(AdController ad, AdCallback callback, ErrorCode errorCode, String error) throws Exception;

	void show(AdController ad, AdCallback callback) throws Exception;

	void finish(AdController ad, AdCallback callback) throws Exception;

	void dismiss(AdController ad, AdCallback callback) throws Exception;
}
