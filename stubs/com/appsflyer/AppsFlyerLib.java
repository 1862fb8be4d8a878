// Stand-in for the AppsFlyer SDK: what it is handed is logged under the tag "AppsFlyer" instead of
// being sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static final String TAG = "AppsFlyer";
	private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return INSTANCE;
	}

	public void start(Context context, String devKey) {
		Log.i(TAG, "start " + devKey);
	}

	public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i(TAG, "logEvent " + eventName + " " + eventValues);
	}
}
