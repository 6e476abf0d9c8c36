/*
 * Turns phone-state broadcasts into the after-call popup. A ringing broadcast stores the number in
 * CallInfo; the idle broadcast shows the StandOut window and starts a background contact lookup,
 * whose result is written to CallInfo and then signalled to that same window. CallInfo is the
 * state shared with the window, so it is written before each show or sendData.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import wei.mark.standout.StandOutWindow;

/**
 * Keeps the ringing number and, when the call ends, opens the after-call window (unless the
 * setting chkopencallerpopupaftercall is off) and fills in the caller's name from the contacts.
 */
public class CallStateReceiver extends BroadcastReceiver {

	/**
	 * The same id is used for show and sendData, so the looked-up name reaches the window that was
	 * just opened.
	 */
	private static final int WINDOW_ID = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Only the ringing and idle states act; an off-hook broadcast falls through both branches
		// and changes nothing.
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			// The incoming number can be missing from the broadcast; then the number from the
			// earlier ring stays, and the idle branch looks that one up.
			if (number != null)
				CallInfo.phoneNumber = number;
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			// The default "1" opens the popup when the setting was never saved; any other stored
			// value, such as "0", returns here before CallInfo is touched.
			String open = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
					.getString("chkopencallerpopupaftercall", "1");
			if (!open.equals("1"))
				return;
			CallInfo.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			// Cleared before the window opens, so the previous caller's name is not shown while
			// the lookup runs.
			CallInfo.callerName = "";
			StandOutWindow.show(context, quick_after_call_window.class, WINDOW_ID);
			// The application context is handed on because the task keeps running after onReceive
			// has returned.
			new ContactLookupTask(context.getApplicationContext()).execute(CallInfo.phoneNumber);
		}
	}

	/** Looks the number up in the contacts; a name found goes to the shown window. */
	static class ContactLookupTask extends AsyncTask<String, Void, String> {
		private final Context context;

		ContactLookupTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... numbers) {
			// An empty number, as when no ring has been seen since the process began, skips the
			// query and leaves the name empty.
			if (numbers[0].isEmpty())
				return null;
			// Uri.encode keeps characters such as + or spaces in the number inside one path
			// segment.
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(numbers[0]));
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor == null)
				return null;
			try {
				// Only the first matching contact's name is used when several contacts share the
				// number.
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			} finally {
				cursor.close();
			}
		}

		@Override
		protected void onPostExecute(String name) {
			if (name != null) {
				CallInfo.callerName = name;
				// The name travels in CallInfo, written just above, not in the empty bundle sent
				// with data code 1.
				StandOutWindow.sendData(context, quick_after_call_window.class, WINDOW_ID, 1, new Bundle());
			}
		}
	}
}
