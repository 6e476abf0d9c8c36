/*
 * Checks MainActivity. Launched from the launcher intent, it fills AppConstants with the device
 * id, the version and a country, starts RegistrationIntentService, and its buttons open the
 * country picker and settingsui. Opened with command extras, it writes what it was asked to do
 * into its status line.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;


import com.norlalor.procallercaller.id.call.location.number.search.countries.CountriesActivity;
import com.norlalor.procallercaller.id.call.location.number.search.gcm.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static String status(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.main_status)).getText().toString();
	}

	@Test
	public void startsFromTheLauncherFillsTheDeviceValuesAndStartsPushRegistration() {
		// Gives Robolectric's device an ANDROID_ID so the activity has one to copy into
		// AppConstants.deviceUid.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertEquals("Settings", ((Button) activity.findViewById(R.id.main_settings_button)).getText().toString());
		assertEquals("Country", ((Button) activity.findViewById(R.id.main_country_button)).getText().toString());
		// These are static fields of AppConstants, filled while the activity starts.
		assertEquals("a1b2c3", AppConstants.deviceUid);
		assertEquals("1.0", AppConstants.version);
		assertFalse(AppConstants.country.isEmpty());
		// The push registration is expected to be the first service this start records.
		assertEquals(RegistrationIntentService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		activity.findViewById(R.id.main_country_button).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(CountriesActivity.class.getName(), picker.getComponent().getClassName());
		// The picker is told it came from page 3. CountriesActivityTest shows that without this
		// extra a pick only closes the picker.
		assertEquals(3, picker.getIntExtra("source_page", 0));
		activity.findViewById(R.id.main_settings_button).performClick();
		assertEquals(settingsui.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsWhatItWasOpenedFor() {
		Intent country = new Intent(app, MainActivity.class).putExtra("command_1", "change_selected_country")
				.putExtra("country_iso", "DE");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, country).setup();
		// The change_selected_country command with country_iso DE both shows in the status line
		// and replaces AppConstants.country.
		assertEquals("Country: DE", status(controller.get()));
		assertEquals("DE", AppConstants.country);

		// newIntent delivers to the activity already shown, so the second command updates the same
		// screen instead of opening a new one.
		controller.newIntent(new Intent(app, MainActivity.class).putExtra("command", "Open_TV_From_Push")
				.putExtra("param_value", "42"));
		assertEquals("Opened item: 42", status(controller.get()));
	}
}
