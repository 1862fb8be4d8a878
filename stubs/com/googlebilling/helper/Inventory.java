// Stand-in for the Play billing helper's inventory: the purchases the store reported, none here.
package com.googlebilling.helper;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	@Override
	public String toString() {
		return "Inventory" + purchases.keySet();
	}
}
