// Stand-in for Google Play Games' achievements: increments are counted per achievement, and each
// call is logged under the tag "Games".
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Achievements {
	private static final String TAG = "Games";
	private final Map<String, Integer> steps = new HashMap<String, Integer>();

	public synchronized void unlock(GoogleApiClient client, String achievementId) {
		Log.i(TAG, "unlock " + achievementId);
	}

	public synchronized void increment(GoogleApiClient client, String achievementId, int numSteps) {
		Integer before = steps.get(achievementId);
		int total = (before == null ? 0 : before) + numSteps;
		steps.put(achievementId, total);
		Log.i(TAG, "increment " + achievementId + " " + numSteps + " total " + total);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
