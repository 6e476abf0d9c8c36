/*
 * Callback pair the ad states report through: onFinished when a dismissed ad finishes, onFailed
 * when a failure reaches the caller.
 */
package com.briletix.adfalcon.android.sdk;

import com.briletix.adfalcon.android.sdk.constants.ErrorCode;

/**
 * Handed in by the SDK's caller: told when an ad finishes or fails.
 */
public interface AdListener2 {

	void onFinished();

	void onFailed(AdCallback callback, ErrorCode errorCode, String message);
}
