/*
 * Title-menu tests through Phone, in game units: (10, 135) is the music corner and (200, 40) the
 * highscore button. The highscore tests read Phone.shows(), which lists the leaderboard screens
 * started since its last call. They cover three sign-in cases: signed in at opening; never signed
 * in, where the request waits in SplashScreen.code until a connect succeeds; and signed in on an
 * earlier run, with "gog" stored, where the tap connects again. signInAgain restores
 * GoogleApiClient.userSignsIn after each test.
 */
package cz.telvinia.marrymeclara.game.gamestates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.phone.Phone;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void signInAgain() {
		GoogleApiClient.userSignsIn = true;
	}

	@Test
	public void musicCornerTogglesOncePerPressAndNeverStartsARound() {
		Phone phone = new Phone();
		phone.press(10, 135);
		// 0.3 s is about nine frames at Phone's 30 frames per second.
		phone.waitSeconds(0.3);
		phone.release();
		phone.waitSeconds(2);
		assertTrue(Main.g.gameState instanceof Menu);
		assertFalse(SplashScreen.musicSet);
		assertFalse(Game.music.isPlaying());
		// The choice is saved as "music" in prefs, which is how the next start finds it off.
		assertFalse(phone.splash.get().getSharedPreferences("prefs", 0).getBoolean("music", true));

		phone = new Phone();
		// A new Phone builds both activities afresh, and the music stays off because of the saved
		// pref.
		assertFalse("off after a restart", Game.music.isPlaying());
		phone.tap(10, 135);
		assertTrue(SplashScreen.musicSet);
		assertTrue(Game.music.isPlaying());
	}

	@Test
	public void highscoreOpensTheLeaderboardWhenSignedIn() {
		Phone phone = new Phone();
		phone.tap(200, 40);
		phone.waitSeconds(2);
		assertTrue(phone.shows().contains("leaderboard opened: "));
		assertTrue(Main.g.gameState instanceof Menu);
	}

	@Test
	public void highscoreWaitsForTheNextSignIn() {
		GoogleApiClient.userSignsIn = false;
		Phone phone = new Phone();
		// Sign-in is allowed again only after the opening attempt failed, so when the tap comes
		// there is no connection and no stored "gog".
		GoogleApiClient.userSignsIn = true;
		phone.tap(200, 40);
		phone.waitSeconds(2);
		// Request code 1 is queued rather than dropped.
		assertEquals("never signed in: waits", Arrays.asList(1), SplashScreen.code);
		SplashScreen.client.connect();
		// One frame idles the main looper, which delivers the posted connect whose success runs
		// the queued request.
		phone.frame();
		assertTrue(phone.shows().contains("leaderboard opened: "));
		assertTrue(SplashScreen.code.isEmpty());
	}

	@Test
	public void highscoreReconnectsAUserWhoSignedInBefore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("gog", true).commit();
		// With "gog" stored as true, the highscore tap connects again even though the opening
		// sign-in was declined.
		GoogleApiClient.userSignsIn = false;
		Phone phone = new Phone();
		GoogleApiClient.userSignsIn = true;
		phone.tap(200, 40);
		phone.waitSeconds(2);
		assertTrue(phone.shows().contains("leaderboard opened: "));
	}
}
