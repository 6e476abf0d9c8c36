/*
 * Checks the country picker. Opened from the main screen's country button, it lists countries with
 * region, dialing code and flag, narrows the list by typed text, and on a pick starts MainActivity
 * with the ISO code and finishes. The second test opens the picker without a source page and
 * expects a pick only to close it.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlalor.procallercaller.id.call.location.number.search.countries.CountriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountriesActivityTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Finds a row by building each row's view from the adapter and comparing its name; returns -1
	 * when no row matches.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.countryName).equals(name))
				return i;
		return -1;
	}

	@Test
	public void listsFiltersAndPicksACountryForTheMainScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_country_button).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		CountriesActivity picker = Robolectric.buildActivity(CountriesActivity.class, open).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.countryList);

		// Row 0 is expected to be the All countries entry with code +000, ahead of the real
		// countries.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("All countries", text(first, R.id.countryName));
		assertEquals("+000", text(first, R.id.countryISO));
		View germany = list.getAdapter().getView(position(list, "Germany"), null, list);
		assertEquals("Europe", text(germany, R.id.countryRegion));
		assertEquals("+49", text(germany, R.id.countryISO));
		// Only checks that some flag background is set, not which image it is.
		assertNotNull(germany.findViewById(R.id.countryFlag).getBackground());

		((EditText) picker.findViewById(R.id.txtcountrysearchbox)).setText("ger");
		// Idles the main looper so that a filter publishing its results there has finished before
		// the list is read.
		shadowOf(picker.getMainLooper()).idle();
		assertTrue(list.getCount() > 0);
		// Checks every remaining row, not only that Germany survives the filter.
		for (int i = 0; i < list.getCount(); i++)
			assertTrue(text(list.getAdapter().getView(i, null, list), R.id.countryName).toLowerCase().contains("ger"));

		// The position is looked up again because filtering has moved the rows.
		int row = position(list, "Germany");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		Intent picked = shadowOf(picker).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), picked.getComponent().getClassName());
		assertEquals("change_selected_country", picked.getStringExtra("command_1"));
		assertEquals("DE", picked.getStringExtra("country_iso"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void pickingWithNoPageToReturnToJustClosesThePicker() {
		CountriesActivity picker = Robolectric.buildActivity(CountriesActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.countryList);
		// Without the source_page extra, picking row 0 must start no activity.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertTrue(picker.isFinishing());
	}
}
