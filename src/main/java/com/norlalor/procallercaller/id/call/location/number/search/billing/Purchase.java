/*
 * Parses the purchase JSON once, in the constructor: malformed JSON throws JSONException, and a
 * missing productId leaves sku as "". The raw text is kept in json.
 */
package com.norlalor.procallercaller.id.call.location.number.search.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次购买
 */
public class Purchase {
	String itemType;
	String json;
	String sku;

	public Purchase(String itemType, String json) throws JSONException {
		this.itemType = itemType;
		this.json = json;
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
	}

	public String getSku() {
		return sku;
	}

	public String getItemType() {
		return itemType;
	}
}
