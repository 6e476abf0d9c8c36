/*
 * Main screen wiring: onCreate builds the views, fills AppConstants, listens for DeviceInfo's
 * local status broadcasts, starts RegistrationIntentService and then acts on the launching intent;
 * onNewIntent repeats only that last step for later intents. statusText is shared by the receiver
 * and handleCommand, so it is looked up before either can run.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.norlalor.procallercaller.id.call.location.number.search.countries.CountriesActivity;
import com.norlalor.procallercaller.id.call.location.number.search.gcm.RegistrationIntentService;

/**
 * The app's start: fills AppConstants, starts the push registration, opens the settings and the
 * country picker, and shows what it was opened for.
 */
public class MainActivity extends Activity {

	TextView statusText;

	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs on the main thread for each DeviceInfo.displayMessage call while this activity
			// is registered; a broadcast without the extra shows empty text.
			statusText.setText(intent.getStringExtra(DeviceInfo.EXTRA_MESSAGE));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		statusText = (TextView) findViewById(R.id.main_status);

		findViewById(R.id.main_settings_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, settingsui.class));
			}
		});
		findViewById(R.id.main_country_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, CountriesActivity.class);
				intent.putExtra("source_page", 3);
				startActivity(intent);
			}
		});

		// Done before the registration service starts, so the device values in AppConstants are
		// already filled by the time it is started.
		DeviceInfo.loadDeviceValues(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
				new IntentFilter(DeviceInfo.DISPLAY_MESSAGE_ACTION));
		startService(new Intent(this, RegistrationIntentService.class));
		handleCommand(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that a later getIntent returns this intent rather than the one that first
		// created the activity.
		setIntent(intent);
		handleCommand(intent);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the manager would keep delivering
		// into a destroyed activity's text view.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	private void handleCommand(Intent intent) {
		String command = intent.getStringExtra("command");
		// The "command_1" check comes first: an intent carrying both extras only updates the
		// country.
		if ("change_selected_country".equals(intent.getStringExtra("command_1"))) {
			// Stored as sent; an intent without "country_iso" sets the country to null.
			AppConstants.country = intent.getStringExtra("country_iso");
			statusText.setText(getString(R.string.main_country_selected, AppConstants.country));
		} else if ("OpenSocialMoreDetails".equals(command) || "Open_TV_From_Push".equals(command)) {
			statusText.setText(getString(R.string.main_item_opened, intent.getStringExtra("param_value")));
		}
	}
}
