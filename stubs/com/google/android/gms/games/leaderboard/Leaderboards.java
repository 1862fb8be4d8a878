// Stand-in for Google Play Games' leaderboards: submitted scores are kept per leaderboard, and
// loading the player's score gives back the last one (none before a submit). Logged under the tag
// "Games".
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private static final String TAG = "Games";
	private final Map<String, Long> scores = new HashMap<String, Long>();

	public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		// The last score replaces any earlier one, even a better one; Play Games keeps the
		// player's best.
		scores.put(leaderboardId, score);
	}

	/**
	 * Span and collection are ignored here, unlike Play Games.
	 */
	public synchronized PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		final Long score = scores.get(leaderboardId);
		Log.i(TAG, "loadCurrentPlayerLeaderboardScore " + leaderboardId + " " + score);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			@Override
			public LeaderboardScore getScore() {
				return score == null ? null : new LeaderboardScore(score);
			}

			@Override
			public Status getStatus() {
				return new Status(Status.SUCCESS);
			}
		});
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
	}

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}
}
