/*
 * Checks the push path against the local StubServer and the GCM service classes. MainActivity
 * starts RegistrationIntentService, which gets a token and either registers the device on the
 * server or gives up after its retries. A token refresh queues registration again, and an incoming
 * push becomes a notification that opens MainActivity on its item. The registration service is run
 * by hand on the test thread, so its work has finished before the status line is read.
 */
package com.norlalor.procallercaller.id.call.location.number.search.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.norlalor.procallercaller.id.call.location.number.search.AppConstants;
import com.norlalor.procallercaller.id.call.location.number.search.MainActivity;
import com.norlalor.procallercaller.id.call.location.number.search.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the main screen and runs the registration it starts; returns the screen's status line. */
	private String registerFromTheMainScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
		// Calls onHandleIntent directly instead of going through startCommand, so the
		// IntentService's worker thread is never used and the call returns only when registration
		// is done; the idle then runs what it posted for the main screen.
		Robolectric.buildService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) main.findViewById(R.id.main_status)).getText().toString();
	}

	private boolean sentTokenToServer() {
		// Success is recorded as sentTokenToServer in the default shared preferences; if the key
		// is missing, the token counts as not sent.
		return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false);
	}

	@Test
	public void registersThisDeviceOnTheServer() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The spaces and the ampersand check that the number reaches the server exactly as it was
		// set.
		shadowOf(telephony).setLine1Number("+49 30 1234&5");
		HttpServer server = StubServer.start(8000);
		try {
			assertEquals(app.getString(R.string.server_registered), registerFromTheMainScreen());
		} finally {
			server.stop(0);
		}
		assertTrue(sentTokenToServer());
		// StubServer.devices keeps each registered device's fields under the ANDROID_ID set above.
		Map<String, String> device = StubServer.devices.get("device-7");
		assertFalse(device.get("regId").isEmpty());
		assertEquals(app.getPackageName(), device.get("appName"));
		assertEquals(AppConstants.version, device.get("vers"));
		assertEquals("+49 30 1234&5", device.get("ph"));
	}

	@Test
	public void givesUpAfterItsRetriesWhenTheServerIsDown() {
		// This test starts no server, so registration must fail, and the error text is formatted
		// with 5.
		assertEquals(app.getString(R.string.server_register_error, 5), registerFromTheMainScreen());
		assertFalse(sentTokenToServer());
	}

	@Test
	public void aTokenRefreshRegistersAgain() {
		// This action makes the listener call onTokenRefresh, which must record a new start of
		// RegistrationIntentService.
		Robolectric.buildService(MyInstanceIDListenerService.class,
				new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
		assertEquals(RegistrationIntentService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aPushMessageBecomesANotificationThatOpensTheMainScreenOnItsItem() {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "/topics/global")
				.putExtra("message", "New show").putExtra("ddspid", "42");
		// The RECEIVE action and the from extra are what the listener needs to call
		// onMessageReceived; ddspid is expected back as the param_value of the notification's
		// intent.
		Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("New show", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Robolectric keeps the intent inside the PendingIntent, so its target and extras can be
		// checked without firing it.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Open_TV_From_Push", open.getStringExtra("command"));
		assertEquals("42", open.getStringExtra("param_value"));
	}
}
