// Stand-in for the Play billing helper's purchase, read from the store's purchase JSON.
package com.googlebilling.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	/**
	 * Only productId and developerPayload are read; the item type and signature are ignored here.
	 */
	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		sku = json.getString("productId");
		developerPayload = json.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku " + sku + ")";
	}
}
