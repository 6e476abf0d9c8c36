/*
 * Drives the after-call popup under Robolectric. A phone-state broadcast for ringing and then idle
 * makes the app start quick_after_call_window, whose window shows the number first and then, once
 * the queued contact lookup has run, the caller's name. Robolectric records started services
 * instead of delivering them, so each step hands the next recorded intent to the one
 * ServiceController by hand. The Contacts provider and the captured AsyncTask executor decide what
 * the lookup finds and when it runs.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class AfterCallWindowTest {

	/** Stands in for the phone's contacts: one contact, Anna Schmidt, at +4930123456. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers every lookup with a one-column cursor keyed by DISPLAY_NAME. Only a URI
			// whose last segment is exactly +4930123456 gets a row; any other number gets an empty
			// cursor.
			MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME });
			if (uri.getLastPathSegment().equals("+4930123456"))
				cursor.addRow(new Object[] { "Anna Schmidt" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built once per test instance, before registerContacts runs. Every startCommand below goes to
	 * this same service object, so windows shown in earlier steps are still there for later steps.
	 */
	private final ServiceController<quick_after_call_window> window = Robolectric.buildService(quick_after_call_window.class).create();

	/**
	 * AsyncTask jobs are collected here instead of run, so the test chooses when the contact
	 * lookup happens and can check the placeholder text before it does.
	 */
	private final List<Runnable> lookups = new ArrayList<Runnable>();

	@Before
	public void registerContacts() {
		// Registered under ContactsContract.AUTHORITY so that the app's contact queries reach
		// Contacts.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
	}

	private void callState(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+4930123456"));
		// Idling the paused main looper delivers the broadcast to its receivers before the next
		// state is sent.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the intents the app started for the window to its service, as Android would. */
	private void deliverNextToWindow() {
		// Each call uses up one recorded service intent, oldest first, so the calls must match the
		// app's startService calls in number and order.
		window.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
	}

	private String text(int id) {
		return ((TextView) window.get().getWindow(0).findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheNumberThenTheCallersNameAndCloses() {
		callState(TelephonyManager.EXTRA_STATE_RINGING);
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		deliverNextToWindow();
		assertEquals("+4930123456", text(R.id.txt_phone));
		assertEquals("Searching ... ", text(R.id.txt_name));
		// Runs the single captured lookup, then idles so any result it posted to the main thread
		// is handled; the name is checked only after the next recorded intent reaches the window.
		lookups.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		deliverNextToWindow();
		assertEquals("Anna Schmidt", text(R.id.txt_name));

		Bundle none = new Bundle();
		// Request code 2 with an empty bundle is expected to widen the window to
		// CallInfo.screenWidth.
		StandOutWindow.sendData(app, quick_after_call_window.class, 0, 2, none);
		deliverNextToWindow();
		assertEquals(CallInfo.screenWidth, window.get().getWindow(0).getLayoutParams().width);

		// The close button also acts through a recorded intent, which is why one more delivery is
		// needed before the window is gone.
		window.get().getWindow(0).findViewById(R.id.close).performClick();
		deliverNextToWindow();
		assertNull(window.get().getWindow(0));
	}

	@Test
	public void showsNoWindowWhenTheSettingIsOff() {
		// Stores the string 0 under the popup setting in the preferences file named after the
		// package. With it, ringing followed by idle must start no service at all.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString("chkopencallerpopupaftercall", "0").commit();
		callState(TelephonyManager.EXTRA_STATE_RINGING);
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedService());
	}
}
