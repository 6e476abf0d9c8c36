// Stand-in for the push service's GcmPubSub (play-services-gcm is not served here): keeps the
// topics this install subscribed to in its preferences.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

	private final SharedPreferences store;

	private GcmPubSub(Context context) {
		store = context.getSharedPreferences("gcm_pubsub", Context.MODE_PRIVATE);
	}

	public static GcmPubSub getInstance(Context context) {
		return new GcmPubSub(context);
	}

	public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
		if (registrationToken == null || !topic.startsWith("/topics/")) {
			throw new IllegalArgumentException("Invalid topic name: " + topic);
		}
		// Only records the topic in local preferences, whereas the library's subscribe sends it to
		// the push servers and can fail with IOException.
		Set<String> topics = new HashSet<String>(store.getStringSet(registrationToken, new HashSet<String>()));
		topics.add(topic);
		store.edit().putStringSet(registrationToken, topics).apply();
	}
}
