// Stand-in for the Play billing helper's SKU details, read from the store's SKU JSON.
package com.googlebilling.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final String sku;
	private final String price;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		JSONObject json = new JSONObject(jsonSkuDetails);
		sku = json.getString("productId");
		price = json.getString("price");
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
