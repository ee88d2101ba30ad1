/*
 * End-to-end tests that drive the whole app through Phone, with taps given in game units and waits
 * that render frames in real time. On the title menu, startRound taps (60, 70), which starts a
 * round, and then waits. The round, gamestate and contact-listener tests reuse it to begin in a
 * live round. The exit tests capture the music object first and then check three things: Main has
 * finished, the splash task has moved to the back, and that music has stopped.
 */
package cz.telvinia.marrymeclara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.audio.Music;
import com.google.android.gms.games.Games;

import cz.telvinia.marrymeclara.R;
import cz.telvinia.marrymeclara.game.entities.Platform;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.gamestates.Menu;
import cz.telvinia.marrymeclara.game.management.Assets;
import cz.telvinia.marrymeclara.phone.Phone;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	public static Phone startRound() {
		Phone phone = new Phone();
		phone.tap(60, 70);
		// Two seconds let the change of state finish, so callers find the round in
		// Main.g.gameState and Main.g.actuallGame.
		phone.waitSeconds(2);
		return phone;
	}

	@Test
	public void titleMenuLoadsAndPlaysMusic() {
		Phone phone = new Phone();
		phone.waitSeconds(0.5);
		assertTrue(Main.g.gameState instanceof Menu);
		assertTrue(Main.g.entities3.get(0) instanceof Platform);
		assertTrue(Game.music.isPlaying());
		assertTrue(Game.music.isLooping());
		assertEquals(0.5f, Game.music.getVolume(), 0f);
	}

	@Test
	public void startARound() {
		startRound();
		ActuallGame round = Main.g.actuallGame;
		assertSame(round, Main.g.gameState);
		assertSame(Assets.night.get(0), Main.g.fadeTexture);
		// Both runners stand on the ground at y of about 38, within a tolerance of 1.
		assertEquals(38, round.player1.getY(), 1);
		assertEquals(38, round.player2.getY(), 1);
		assertTrue(Main.g.entities3.get(0) instanceof Platform);
	}

	@Test
	public void backEndsARoundAsALoss() {
		Phone phone = startRound();
		phone.back();
		phone.waitSeconds(2);
		assertTrue(Main.g.gameState instanceof Menu);
		assertNull(Main.g.actuallGame);
		List<Long> board = Games.Leaderboards.scores.get(phone.splash.get().getString(R.string.leaderboard_leaderboard));
		assertEquals(1, board.size());
		// Backing out counts as a loss: the round's score, above zero, is submitted exactly once.
		// Nothing stays queued, because sign-in succeeded when the app opened.
		assertTrue(board.get(0) > 0);
		assertTrue(cz.telvinia.marrymeclara.activities.SplashScreen.score.isEmpty());
	}

	@Test
	public void backInTheMenuExits() {
		Phone phone = new Phone();
		// Kept so that the assert checks the player that was sounding before the exit, not
		// whatever Game.music holds afterwards.
		Music music = Game.music;
		phone.back();
		phone.waitSeconds(2);
		assertExited(phone, music);
	}

	@Test
	public void exitButtonExits() {
		Phone phone = new Phone();
		Music music = Game.music;
		phone.tap(200, 100);
		phone.waitSeconds(2);
		assertExited(phone, music);
	}

	@Test
	public void gameOpenedAgainAfterExitPlaysMusic() {
		Phone phone = new Phone();
		phone.tap(200, 100);
		phone.waitSeconds(2);
		// Taps the splash screen's start button again and builds a new Main, as a user returning
		// to the game would.
		phone.start();
		phone.waitSeconds(0.5);
		assertTrue(Game.music.isPlaying());
	}

	static void assertExited(Phone phone, Music music) {
		// Phone sets main to null only after the finishing activity has been paused, stopped and
		// destroyed.
		assertNull("Main finished", phone.main);
		assertTrue(shadowOf(phone.splash.get()).isTaskMovedToBack());
		assertFalse(music.isPlaying());
	}
}
