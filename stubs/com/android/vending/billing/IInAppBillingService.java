// Stand-in for Google Play's in-app billing service: the store can't be reached here, so it answers
// SKU details from the catalogue in skus.json beside this file (productId -> price and title), the
// asked ids it holds in the asked order, as the store does. Only a test's own call to setOffline
// makes it give the empty answer of a store that can't be reached. Calls are logged under "Billing".
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public interface IInAppBillingService {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	abstract class Stub implements IInAppBillingService {
		private static boolean offline;

		public static void setOffline(boolean storeOffline) {
			offline = storeOffline;
		}

		public static IInAppBillingService asInterface(IBinder binder) {
			return new IInAppBillingService() {
				@Override
				public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
					ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
					Log.i("Billing", "getSkuDetails " + packageName + " " + asked);
					Bundle answer = new Bundle();
					if (offline) {
						return answer;
					}
					try {
						JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(
								new File("stubs/com/android/vending/billing/skus.json").toPath()), StandardCharsets.UTF_8));
						ArrayList<String> details = new ArrayList<String>();
						for (String id : asked) {
							JSONObject sku = catalogue.optJSONObject(id);
							if (sku != null) {
								details.add(new JSONObject().put("productId", id).put("type", type)
										.put("price", sku.getString("price")).put("title", sku.getString("title")).toString());
							}
						}
						answer.putInt("RESPONSE_CODE", 0);
						answer.putStringArrayList("DETAILS_LIST", details);
					} catch (IOException | JSONException e) {
						Log.e("Billing", "catalogue unreadable", e);
					}
					return answer;
				}
			};
		}
	}
}
