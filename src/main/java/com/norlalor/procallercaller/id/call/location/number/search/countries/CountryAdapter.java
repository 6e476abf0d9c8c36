package com.norlalor.procallercaller.id.call.location.number.search.countries;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.norlalor.procallercaller.id.call.location.number.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家适配器
 */
public final class CountryAdapter extends ArrayAdapter implements Filterable {

    List<CountryItem> countries, filteredCountries;
    private final Activity activity;
    private CountryFilter filter;

    public CountryAdapter(Activity activity, List<CountryItem> countries) {
        super(activity, R.layout.countries_row, countries);
        this.countries = countries;
        this.activity = activity;
        this.filteredCountries = countries;
    }

    public CountryItem getCountryAt(int index) {
        return filteredCountries.get(index);
    }

    @Override
    public int getCount() {
        try {
            return filteredCountries.size();
        } catch (NullPointerException n) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CountryFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return getCountryAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuse/Initialize EfficientView we created
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.countries_row, null);
            // The View Holder, contains references for our Views
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.countryName);
            holder.region = (TextView) convertView.findViewById(R.id.countryRegion);
            holder.flag = (ImageView) convertView.findViewById(R.id.countryFlag);
            holder.iso = (TextView) convertView.findViewById(R.id.countryISO);
            convertView.setTag(holder);
        } else {
            // Utilize Exisiting
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(filteredCountries.get(position).name);
        holder.region.setText(filteredCountries.get(position).region);
        holder.flag.setBackgroundResource(filteredCountries.get(position).flagResId);
        holder.name.setTag(filteredCountries.get(position).iso);
        holder.region.setTag(filteredCountries.get(position).iso);
        holder.flag.setTag(filteredCountries.get(position).iso);

        if (filteredCountries.get(position).iso.equalsIgnoreCase("All")) {
            holder.iso.setText("+" + "000");
        } else {
            int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(filteredCountries.get(position).iso);
            holder.iso.setText("+" + String.valueOf(code));
        }

        return convertView;
    }

    class ViewHolder {
        TextView name, region, iso;
        ImageView flag;
    }

    private class CountryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<CountryItem> filt = new ArrayList<CountryItem>();
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getName() != null && countries.get(i).getName().toLowerCase()
                            .contains(constraint.toString().toLowerCase())) {
                        filt.add(countries.get(i));
                    }
                }
                results.count = filt.size();
                results.values = filt;
            } else {
                results.count = countries.size();
                results.values = countries;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredCountries = (List<CountryItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
