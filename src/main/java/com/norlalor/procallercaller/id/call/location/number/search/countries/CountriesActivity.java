package com.norlalor.procallercaller.id.call.location.number.search.countries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.norlalor.procallercaller.id.call.location.number.search.AppConstants;
import com.norlalor.procallercaller.id.call.location.number.search.CountrySearchWatcher;
import com.norlalor.procallercaller.id.call.location.number.search.MainActivity;
import com.norlalor.procallercaller.id.call.location.number.search.R;

import java.util.ArrayList;
import java.util.List;

public class CountriesActivity extends Activity {

    public static CountryAdapter countryAdapter;
    static int[] flagResIds;
    ListView countryList;
    static List<CountryItem> countries;
    EditText searchBox;
    TextWatcher searchWatcher;

    private static void loadCountries() {

        for (int i = 0; i < AppConstants.countryNames.length; i++) {
            String name = AppConstants.countryNames[i];
            String region = AppConstants.countryRegions[i];
            String iso = AppConstants.countryIsoCodes[i];
            int resId = flagResIds[i];
            CountryItem item = new CountryItem(name, region, resId, iso);
            if (!countries.contains(item)) {
                countries.add(item);
            }
        }
    }

    public void selectCountry(String iso) {
        Intent selectCountryIntent = null;
        if (sourcePage == 3) {
            selectCountryIntent = new Intent(this, MainActivity.class);
        }

        if (selectCountryIntent != null) {
            selectCountryIntent.putExtra("command_1", "change_selected_country");
            selectCountryIntent.putExtra("country_iso", iso);

            startActivity(selectCountryIntent);
        }
        finish();
    }

    int sourcePage = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.countrylist);
        countryList = (ListView) findViewById(R.id.countryList);

        flagResIds = new int[233];

        for (int i = 0; i < AppConstants.countryIsoCodes.length; i++) {
            String iso_lowerCase = AppConstants.countryIsoCodes[i].toLowerCase();
            if (iso_lowerCase.contains(" ")) {
                iso_lowerCase = iso_lowerCase.replace(" ", "_");
            }
            int id = this.getResources().getIdentifier(iso_lowerCase, "drawable", this.getPackageName());
            flagResIds[i] = id;
        }

        countries = new ArrayList<CountryItem>();

        loadCountries();

        countryAdapter = new CountryAdapter(this, countries);

        countryList.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();

        countryList.setTextFilterEnabled(true);

        searchWatcher = new CountrySearchWatcher(this);

        searchBox = (EditText) findViewById(R.id.txtcountrysearchbox);
        searchBox.addTextChangedListener(searchWatcher);

        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryItem item = (CountryItem) countryList.getItemAtPosition(position);
                selectCountry(item.iso);
            }
        });

        sourcePage = getIntent().getIntExtra("source_page", 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchBox.removeTextChangedListener(searchWatcher);
    }
}
