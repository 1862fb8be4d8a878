// Stand-in for Google Play's in-app billing service: the store can't be reached here, so it has no
// SKU details to give (an empty answer). Calls are logged under the tag "Billing".
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public interface IInAppBillingService {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	abstract class Stub implements IInAppBillingService {
		public static IInAppBillingService asInterface(IBinder binder) {
			return new IInAppBillingService() {
				@Override
				public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
					Log.i("Billing", "getSkuDetails " + packageName + " " + skusBundle.getStringArrayList("ITEM_ID_LIST"));
					return new Bundle();
				}
			};
		}
	}
}
