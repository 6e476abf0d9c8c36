// Stand-in for the push service's GcmListenerService (play-services-gcm is not served here):
// a Service that hands the extras of each com.google.android.c2dm.intent.RECEIVE intent to
// onMessageReceived, the sender being the extra "from".
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	public void onMessageReceived(String from, Bundle data) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
			Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
			// Runs onMessageReceived on the calling thread, whereas the library's service hands
			// messages to a background thread.
			onMessageReceived(data.getString("from", ""), data);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
