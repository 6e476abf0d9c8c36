/*
 * Shared static state that CallStateReceiver writes and the after-call window reads.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

/**
 * The last call, as the after-call window shows it.
 */
public class CallInfo {

	public static String phoneNumber = "";
	public static String callerName = "";
	public static String callerDetails = "";
	/**
	 * Screen width in pixels, taken at hang-up.
	 */
	public static int screenWidth;
}
