package com.briletix.adfalcon.android.sdk;

/**
 * The MRAID container an ad's view holds while an ad is up; the states clear it.
 */
public class ADFMraidContainer {
}
