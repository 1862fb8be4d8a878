// Stand-in for the Flurry analytics SDK: building the agent starts a session, and events are logged
// under the tag "Flurry" instead of being sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "Flurry";

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "logEvent " + eventId + " " + parameters);
	}

	public static class Builder {
		private FlurryAgentListener listener;

		public Builder withListener(FlurryAgentListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withLogEnabled(boolean enabled) {
			return this;
		}

		public Builder withLogLevel(int level) {
			return this;
		}

		public Builder withContinueSessionMillis(long millis) {
			return this;
		}

		public Builder withCaptureUncaughtExceptions(boolean capture) {
			return this;
		}

		public void build(Context context, String apiKey) {
			Log.i(TAG, "build " + apiKey);
			if (listener != null) {
				listener.onSessionStarted();
			}
		}
	}
}
