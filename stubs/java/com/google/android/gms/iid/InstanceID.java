// Stand-in for the push service's InstanceID (play-services-gcm is not served here): the token is
// made once for this install and kept in its preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

	private final SharedPreferences store;

	private InstanceID(Context context) {
		store = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		String key = authorizedEntity + "|" + scope;
		String token = store.getString(key, null);
		if (token == null) {
			// Makes a random UUID locally and never throws, whereas the library fetches the token
			// from Google's servers.
			token = UUID.randomUUID().toString();
			store.edit().putString(key, token).apply();
		}
		return token;
	}
}
