/*
 * Failure codes passed to AdListener2.onFailed; GENERIC_SDK_ERROR is the only value.
 */
package com.briletix.adfalcon.android.sdk.constants;

public enum ErrorCode {
	GENERIC_SDK_ERROR
}
