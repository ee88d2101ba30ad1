/*
 * Stand-in for the Play Games leaderboard server (not served by the registries we reach). It keeps
 * every submitted score per leaderboard id, and the leaderboard intent carries that leaderboard's
 * id and scores for the leaderboard screen.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {

	public static final class Leaderboards {

		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public static final String EXTRA_SCORES = "scores";

		public static final Map<String, List<Long>> scores = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			signedIn(client);
			// Every submission is kept here, whereas the real leaderboard keeps only each player's
			// best score.
			scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			signedIn(client);
			List<Long> board = scores.getOrDefault(leaderboardId, new ArrayList<>());
			long[] values = new long[board.size()];
			for (int i = 0; i < values.length; i++) values[i] = board.get(i);
			// The real leaderboard intent carries no scores extra.
			return new Intent(ACTION_SHOW_LEADERBOARD)
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORES, values);
		}

		private static void signedIn(GoogleApiClient client) {
			if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected");
		}
	}
}
