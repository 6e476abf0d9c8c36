/*
 * Checks settingsui, whose four checkboxes are stored as the strings 1 and 0 in the preferences
 * file named after the package. Save stores every box and finishes, a new screen shows the stored
 * values again, and cancel finishes without storing anything.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Each preference key below has the same name as its checkbox id, and the asserts rely on that
	 * pairing.
	 */
	private static final int[] BOXES = { R.id.chksharemylocation, R.id.chkopencallerpopupaftercall,
			R.id.chkreceivenotificationaftercall, R.id.chkreceivewhatsnewnotifications };

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);

	@Test
	public void savesTheBoxesAndShowsThemAgain() {
		settingsui screen = Robolectric.buildActivity(settingsui.class).setup().get();
		// With nothing stored yet, every box is expected to start checked.
		for (int box : BOXES)
			assertTrue(((CheckBox) screen.findViewById(box)).isChecked());

		((CheckBox) screen.findViewById(R.id.chksharemylocation)).setChecked(false);
		((CheckBox) screen.findViewById(R.id.chkreceivewhatsnewnotifications)).setChecked(false);
		screen.findViewById(R.id.settings_savebutton).performClick();
		assertTrue(screen.isFinishing());
		// The boxes left alone are stored too, as 1, so save writes all four keys and not only the
		// changed ones.
		assertEquals("0", prefs.getString("chksharemylocation", null));
		assertEquals("1", prefs.getString("chkopencallerpopupaftercall", null));
		assertEquals("1", prefs.getString("chkreceivenotificationaftercall", null));
		assertEquals("0", prefs.getString("chkreceivewhatsnewnotifications", null));

		settingsui again = Robolectric.buildActivity(settingsui.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.chksharemylocation)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.chkopencallerpopupaftercall)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.chkreceivewhatsnewnotifications)).isChecked());
	}

	@Test
	public void cancelStoresNothing() {
		// Stores 0 first so the box starts unchecked; checking it and then cancelling must leave
		// the stored 0 in place.
		prefs.edit().putString("chksharemylocation", "0").commit();
		settingsui screen = Robolectric.buildActivity(settingsui.class).setup().get();
		((CheckBox) screen.findViewById(R.id.chksharemylocation)).setChecked(true);
		screen.findViewById(R.id.settings_cancelbutton).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("0", prefs.getString("chksharemylocation", null));
	}
}
