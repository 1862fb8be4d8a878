// Stand-in for Google Play Games' leaderboard score.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rawScore;

	LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	public long getRawScore() {
		return rawScore;
	}

	public String getDisplayScore() {
		return String.valueOf(rawScore);
	}
}
