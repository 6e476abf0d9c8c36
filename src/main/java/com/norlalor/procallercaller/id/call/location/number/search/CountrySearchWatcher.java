/*
 * Only onTextChanged acts: it hands the whole current text to the filter of CountriesActivity's
 * static adapter, not to anything reached through the activity field.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.norlalor.procallercaller.id.call.location.number.search.countries.CountriesActivity;

/**
 * The country picker's search box: each change filters the list by the typed text.
 */
public class CountrySearchWatcher implements TextWatcher {

	private final CountriesActivity activity;

	public CountrySearchWatcher(CountriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The filter runs in the background and publishes its result later; clearing the box
		// passes "" through the same call.
		CountriesActivity.countryAdapter.getFilter().filter(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
