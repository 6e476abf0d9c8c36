package com.norlalor.procallercaller.id.call.location.number.search.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可购买项目的详细信息
 */
public class SkuDetails {
	String sku;
	String type;
	String price;
	String title;
	String description;
	String json;
	String productId;

	public SkuDetails(String sku, String json) throws JSONException {
		this.sku = sku;
		this.json = json;
		JSONObject o = new JSONObject(json);
		productId = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}
