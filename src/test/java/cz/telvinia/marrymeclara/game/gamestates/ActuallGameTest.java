/*
 * Round tests driven through Phone in real time, asserting on ActuallGame's public fields and on
 * the entity lists shared through Main.g. tutorialSeen stores "tut" as false in the app's prefs
 * before a round starts, so the round begins without the tutorial. A round that does show the
 * tutorial stores that flag itself. Obstacle positions are read through x, which handles only
 * barrels and soldiers. The jump tests rely on jumpState1 and jumpState2 counting jumps since the
 * runner last landed, capped at two.
 */
package cz.telvinia.marrymeclara.game.gamestates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.games.Games;

import cz.telvinia.marrymeclara.R;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.MainTest;
import cz.telvinia.marrymeclara.game.entities.Barrel;
import cz.telvinia.marrymeclara.game.entities.Entity;
import cz.telvinia.marrymeclara.game.entities.Soldier;
import cz.telvinia.marrymeclara.phone.Phone;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActuallGameTest {

	static void tutorialSeen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("tut", false).commit();
	}

	@Test
	public void tutorialShowsOnceThenFadesWhileNothingSpawns() {
		Phone phone = MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		// With no "tut" pref, the first round starts the tutorial fully opaque and clears the flag
		// at once.
		assertEquals(1f, round.alphaTut, 0f);
		assertFalse(phone.splash.get().getSharedPreferences("prefs", 0).getBoolean("tut", true));
		phone.waitSeconds(10.5);
		// 10.5 s in, the tutorial's alpha is strictly between 0 and 1, and no obstacle has spawned
		// while it showed.
		assertTrue("fading after 10 s", round.alphaTut < 1f && round.alphaTut > 0f);
		assertTrue("nothing spawned", Main.g.entities2.isEmpty());
		assertEquals("speed +0.1 after 10 s", 1.1f, ActuallGame.speedM, 0.001f);

		phone.back();
		phone.waitSeconds(2);
		phone.tap(60, 70);
		phone.waitSeconds(2);
		// An alphaTut below zero marks a round without the tutorial, since the previous round
		// saved "tut" as false.
		assertTrue("no tutorial in the next round", Main.g.actuallGame.alphaTut < 0);
	}

	@Test
	public void runSpawnsObstaclesThatScrollLeftAndEndTheRound() {
		tutorialSeen();
		Phone phone = MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		int score = round.score;
		phone.waitSeconds(2);
		// Without the tutorial, the score climbs at once, by more than 40 points in 2 s.
		assertTrue(round.score > score + 40);
		assertTrue(Main.g.entities2.isEmpty());
		phone.waitSeconds(1);
		// The first obstacle appears between 2 and 3 s after the wait began, and it is the only
		// entry in entities2.
		assertEquals(1, Main.g.entities2.size());
		Entity obstacle = Main.g.entities2.get(0);
		float x = x(obstacle);
		phone.waitSeconds(0.5);
		// It enters left of x = 256, the game width, and moves more than 10 units left in 0.5 s.
		assertTrue("scrolls left", x(obstacle) < x - 10 && x < 256);

		// Nobody jumps: the obstacle pushes Clara into Daniel, or she meets the soldier's sensor.
		for (int i = 0; i < 15 && Main.g.gameState == round; i++) phone.waitSeconds(1);
		// The loop above stops as soon as gameState leaves this round, after at most 15 s; two
		// more seconds let the return to the menu finish.
		phone.waitSeconds(2);
		assertTrue(Main.g.gameState instanceof Menu);
		List<Long> board = Games.Leaderboards.scores.get(phone.splash.get().getString(R.string.leaderboard_leaderboard));
		// The board holds only this round's final score, so it was submitted exactly once.
		assertEquals(Arrays.asList((long) round.score), board);
	}

	static float x(Entity e) {
		// Any other entity type fails the cast with a ClassCastException.
		return e instanceof Barrel ? ((Barrel) e).getX() : ((Soldier) e).getX();
	}

	@Test
	public void offScreenObstaclesAreRemoved() {
		tutorialSeen();
		Phone phone = MainTest.startRound();
		// Both are placed left of x = 0, off screen. Within 0.1 s neither may remain in entities2,
		// and no world body may still carry the soldier as its user data.
		Barrel barrel = new Barrel(-60, 39, 0);
		Soldier soldier = new Soldier(-30, 39, 0);
		phone.waitSeconds(0.1);
		assertFalse(Main.g.entities2.contains(barrel));
		assertFalse(Main.g.entities2.contains(soldier));
		Array<Body> bodies = new Array<>();
		ActuallGame.world.getBodies(bodies);
		for (Body body : bodies) assertNotSame("the soldier's body is destroyed", soldier, body.getUserData());
	}

	@Test
	public void jumpsByHalfAtMostTwiceUntilLanding() {
		Phone phone = MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		phone.tap(60, 70);
		phone.waitSeconds(0.2);
		// A tap at x = 60 makes Daniel, player1, rise above y = 45 within 0.2 s.
		assertTrue("Daniel jumps", round.player1.getY() > 45);
		assertEquals("Clara stays", 38, round.player2.getY(), 1);
		phone.waitSeconds(1.5);
		// After 1.5 s more he has landed, which resets his count to 0.
		assertEquals("landed", 0, round.jumpState1);
		phone.tap(200, 70);
		phone.waitSeconds(0.2);
		assertTrue("Clara jumps", round.player2.getY() > 45);
		// A tap at x = 200 lifts only Clara, player2, while Daniel stays on the ground.
		assertEquals(38, round.player1.getY(), 1);
	}

	@Test
	public void inputRules() {
		Phone phone = MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		phone.press(128, 70);
		phone.waitSeconds(0.2);
		phone.release();
		phone.frame();
		// x = 128 is the middle of the 256-wide game and starts no jump on either side.
		assertEquals("x = 128 jumps neither", 0, round.jumpState1 + round.jumpState2);

		phone.press(60, 70);
		phone.waitSeconds(0.2);
		// Held for 0.2 s, about six frames, yet counted once: the jump comes from the press, not
		// from each frame it is held.
		assertEquals("a held touch jumps once", 1, round.jumpState1);
		phone.release();
		phone.frame();
		phone.tap(60, 70);
		phone.tap(60, 70);
		// The held press made the count 1 and the first tap made it 2; the second tap would be a
		// third jump before landing, so the count stays 2.
		assertEquals("the third jump before landing is refused", 2, round.jumpState1);
		assertEquals(0, round.jumpState2);
	}
}
