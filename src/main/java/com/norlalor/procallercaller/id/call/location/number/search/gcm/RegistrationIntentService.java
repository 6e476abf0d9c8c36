package com.norlalor.procallercaller.id.call.location.number.search.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.norlalor.procallercaller.id.call.location.number.search.AppConstants;
import com.norlalor.procallercaller.id.call.location.number.search.DeviceInfo;
import com.norlalor.procallercaller.id.call.location.number.search.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class RegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";
	private static final String[] topics = { "global" };
	private static final int MAX_ATTEMPTS = 5;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	public RegistrationIntentService() {
		super(TAG);
	}

	private static void postToServer(String url, Map<String, String> params) throws IOException {
		URL serverUrl;
		try {
			serverUrl = new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + url);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

		// constructs the POST bodyBuilder using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}

		String body = bodyBuilder.toString();
		Log.v(TAG, "Posting to " + serverUrl);
		byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) serverUrl.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Register this account/device pair within the server.
	 *
	 */
	private boolean registerDevice(String regId) {
		boolean registered = false;
		Log.i(TAG, "registering device");
		String serverUrl = "http://registration.example:8000/gcmhandler/register";

		Map<String, String> params = new HashMap<String, String>();

		params.put("regId", regId);
		params.put("devuid", AppConstants.deviceUid);
		params.put("appName", getPackageName());
		params.put("vers", AppConstants.version);
		params.put("ph", AppConstants.phoneNumber);
		params.put("imei", AppConstants.imei);
		params.put("imsi", AppConstants.imsi);
		params.put("netmac", AppConstants.macAddress);

		params.put("isnewgcm", "1");

		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
		// Once GCM returns a registration id, we need to register on our server
		// As the server might be down, we will retry it a couple
		// times.
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			Log.d(TAG, "Attempt #" + i + " to register");
			try {
				DeviceInfo.displayMessage(this, getString(R.string.server_registering, i, MAX_ATTEMPTS));
				postToServer(serverUrl, params);
				DeviceInfo.displayMessage(this, getString(R.string.server_registered));
				registered = true;
				break;
			} catch (IOException e) {
				// Here we are simplifying and retrying on any I/O error.
				Log.e(TAG, "Failed to register on attempt " + i, e);
				if (i == MAX_ATTEMPTS) {
					break;
				}
				try {
					Log.d(TAG, "Sleeping for " + backoff + " ms before retry");
					Thread.sleep(backoff);
				} catch (InterruptedException e1) {
					// Interrupted before we complete - exit.
					Log.d(TAG, "Thread interrupted: abort remaining retries!");
					Thread.currentThread().interrupt();
					return false;
				}
				// increase backoff exponentially
				backoff *= 2;
			}
		}

		if (!registered) {
			DeviceInfo.displayMessage(this, getString(R.string.server_register_error, MAX_ATTEMPTS));
			return false;
		}

		return true;

	}

	private void subscribeToTopics(String token) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : topics) {
			pubSub.subscribe(token, "/topics/" + topic, null);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		try {
			InstanceID instanceID = InstanceID.getInstance(this);

			String token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
			Log.i(TAG, "GCM Registration Token received");

			boolean registered = registerDevice(token);

			subscribeToTopics(token);

			sharedPreferences.edit().putBoolean("sentTokenToServer", registered).apply();
		} catch (Exception e) {
			Log.d(TAG, "Failed to complete token refresh", e);
			sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
		}
		Intent registrationComplete = new Intent("registrationComplete");
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}
}
