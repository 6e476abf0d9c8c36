package com.briletix.adfalcon.android.sdk;

/**
 * Whatever started an ad call; the states hand it back to the listener as it came.
 */
public interface AdCallback {
}
