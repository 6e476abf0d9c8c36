package com.norlalor.procallercaller.id.call.location.number.search.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.norlalor.procallercaller.id.call.location.number.search.MainActivity;
import com.norlalor.procallercaller.id.call.location.number.search.R;

import java.util.Random;

public class MyGcmListenerService extends GcmListenerService {

	private static final String TAG = "MyGcmListenerService";

	private void showNotification(String message, String paramValue) {
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		long when = System.currentTimeMillis();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_stat_gcm, message, when);
		String title = getString(R.string.app_name);
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.putExtra("command", "Open_TV_From_Push");
		notificationIntent.putExtra("param_value", paramValue);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(this, Integer.valueOf(paramValue), notificationIntent, 0);
		Notification.Builder b = null;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			b = new Notification.Builder(this);
			b.setAutoCancel(false);
			b.setTicker("Hallo, you have a new notification from " + getString(R.string.app_name) + ".");
			b.setContentTitle(title);
			b.setContentText(message);
			b.setSmallIcon(R.drawable.ic_launcher);
			b.setSound(soundUri);
			b.setContentIntent(intent);
			b.setOngoing(false);
		}

		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			@SuppressWarnings("deprecation")
			int notification_unique_id = new Random().nextInt(19990) + 10;
			Log.v("notification unique id", String.valueOf(notification_unique_id));
			mNotificationManager.notify(notification_unique_id, notification);
		}
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			@SuppressWarnings("deprecation")
			int notification_unique_id = new Random().nextInt(19990) + 10;
			Log.v("notification unique id", String.valueOf(notification_unique_id));
			mNotificationManager.notify(notification_unique_id, b.build());
		}
	}

	/**
	 * Called when message is received.
	 *
	 * @param from
	 *            SenderID of the sender.
	 * @param data
	 *            Data bundle containing message data as key/value pairs. For
	 *            Set of keys use data.keySet().
	 */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		String message = data.getString("message");
		Log.d(TAG, "From: " + from);
		Log.d(TAG, "Message: " + message);

		if (from.startsWith("/topics/")) {
			// message received from some topic.
		} else {
			// normal downstream message.
		}

		String ddspid = data.getString("ddspid") != null ? data.getString("ddspid") : "";
		/**
		 * Show a notification indicating to the user that a message was
		 * received.
		 */
		showNotification(message, ddspid);
	}
}
