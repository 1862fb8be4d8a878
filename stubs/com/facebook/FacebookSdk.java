// Stand-in for the Facebook SDK's settings: what it is handed is logged under the tag "Facebook".
package com.facebook;

import android.util.Log;

public class FacebookSdk {
	public static void setIsDebugEnabled(boolean enabled) {
		Log.i("Facebook", "setIsDebugEnabled " + enabled);
	}

	public static void addLoggingBehavior(LoggingBehavior behavior) {
		Log.i("Facebook", "addLoggingBehavior " + behavior);
	}
}
