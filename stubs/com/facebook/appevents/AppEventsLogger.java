// Stand-in for the Facebook SDK's AppEventsLogger: events are logged under the tag "Facebook"
// instead of being sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Application application) {
		Log.i("Facebook", "activateApp " + application.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		Log.i("Facebook", "logEvent " + eventName);
	}
}
