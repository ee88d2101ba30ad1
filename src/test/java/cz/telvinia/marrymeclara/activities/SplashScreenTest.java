/*
 * Robolectric tests of the splash activity's static state and of its queue of Play Games actions:
 * scores waiting in score, requests waiting in code, run by make. Each test opens the activity and
 * drains the main looper so that the answer to its sign-in, which arrives through a post, is in
 * place before the asserts. reset runs before and after every test because these statics, the
 * leaderboard score map and GoogleApiClient.userSignsIn outlive a single test. If it did not, a
 * test that declines sign-in would leave it declined for the next one.
 */
package cz.telvinia.marrymeclara.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import cz.telvinia.marrymeclara.R;
import cz.telvinia.marrymeclara.game.Main;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	@After
	public void reset() {
		SplashScreen.score.clear();
		SplashScreen.code.clear();
		Games.Leaderboards.scores.clear();
		GoogleApiClient.userSignsIn = true;
	}

	private SplashScreen open() {
		SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Opening starts a connect whose outcome is posted to the main looper, so without this
		// idle isConnected would still be false.
		shadowOf(Looper.getMainLooper()).idle();
		return s;
	}

	@Test
	public void openingReadsPrefsAndSignInStoresGog() {
		SplashScreen s = open();
		assertTrue(SplashScreen.musicSet);
		assertTrue(SplashScreen.tutSet);
		assertTrue(SplashScreen.client.isConnected());
		// A successful sign-in is remembered as "gog" in the "prefs" file; the menu's highscore
		// button later uses it to reconnect.
		assertTrue(s.getSharedPreferences("prefs", 0).getBoolean("gog", false));
		assertTrue(SplashScreen.gogSet);
	}

	@Test
	public void declinedSignInLeavesGogFalse() {
		GoogleApiClient.userSignsIn = false;
		SplashScreen s = open();
		assertFalse(SplashScreen.client.isConnected());
		assertFalse(SplashScreen.gogSet);
		// A declined sign-in writes nothing at all, not even false.
		assertFalse(s.getSharedPreferences("prefs", 0).contains("gog"));
	}

	@Test
	public void startButtonStartsTheGame() {
		SplashScreen s = open();
		s.findViewById(R.id.imMenu1).performClick();
		Intent started = shadowOf(s).getNextStartedActivity();
		assertEquals(Main.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void connectedActionsRunAtOnce() {
		SplashScreen s = open();
		String board = s.getString(R.string.leaderboard_leaderboard);
		SplashScreen.score.addAll(Arrays.asList(5, 7));
		// Already connected, so make(0) submits 5 and then 7 in queue order and leaves the score
		// queue empty.
		SplashScreen.make(0);
		assertEquals(Arrays.asList(5L, 7L), Games.Leaderboards.scores.get(board));
		assertTrue(SplashScreen.score.isEmpty());

		SplashScreen.make(1);
		ShadowActivity.IntentForResult shown = shadowOf(s).getNextStartedActivityForResult();
		// make(1) starts the leaderboard screen for a result with request code 1, and drains the
		// code queue.
		assertEquals(1, shown.requestCode);
		assertEquals(board, shown.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertTrue(SplashScreen.code.isEmpty());
	}

	@Test
	public void actionsWaitForTheNextSignInAndRunInOrder() {
		GoogleApiClient.userSignsIn = false;
		SplashScreen s = open();
		// Sign-in is allowed again only after opening, so the first attempt failed and "gog" was
		// never stored.
		GoogleApiClient.userSignsIn = true;
		SplashScreen.score.add(9);
		SplashScreen.make(0);
		SplashScreen.make(1);
		// Idling shows the actions are not merely waiting on a posted connect: none was started,
		// because this user never signed in.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("never signed in: no connection started", SplashScreen.client.isConnected());
		assertNull(shadowOf(s).getNextStartedActivityForResult());

		// A manual connect plays the next sign-in; its success runs both queued actions.
		SplashScreen.client.connect();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(s).getNextStartedActivityForResult().intent;
		// The leaderboard screen already lists 9, so the queued score was submitted before code 1
		// opened the board.
		assertArrayEquals(new long[] {9}, shown.getLongArrayExtra(Games.Leaderboards.EXTRA_SCORES));
		assertTrue(SplashScreen.code.isEmpty());
		assertTrue(SplashScreen.score.isEmpty());
	}
}
