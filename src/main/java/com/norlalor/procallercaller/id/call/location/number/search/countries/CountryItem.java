package com.norlalor.procallercaller.id.call.location.number.search.countries;

public final class CountryItem {

    String name;
    String region;

    String iso;
    int flagResId;

    public CountryItem(String name, String region, int flagResId, String iso) {
        this.name = name;
        this.region = region;
        this.flagResId = flagResId;
        this.iso = iso;
    }

    public final String getName() {
        return name;
    }
}
