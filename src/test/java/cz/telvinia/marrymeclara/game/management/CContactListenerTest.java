/*
 * fixture builds a fixture whose body reports the given owner as its user data and whose sensor
 * flag is fixed, with a null world and handle 0. ends hands two such fixtures to a new
 * CContactListener's beginContact and returns the live round's end flag. It clears that flag
 * first, so each call reports its own contact alone. A round must already be live, since ends
 * reads Main.g.actuallGame. Some tests call ends only for its effect on the jump counts.
 */
package cz.telvinia.marrymeclara.game.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.MainTest;
import cz.telvinia.marrymeclara.game.entities.Platform;
import cz.telvinia.marrymeclara.game.entities.Soldier;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.gamestates.Menu;
import cz.telvinia.marrymeclara.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts between fixtures of a live round's own entities, given to the round's listener. */
@RunWith(RobolectricTestRunner.class)
public class CContactListenerTest {

	static Fixture fixture(Object owner, boolean sensor) {
		Body body = new Body(null, 0) {
			@Override
			public Object getUserData() {
				return owner;
			}
		};
		return new Fixture(body, 0) {
			@Override
			public boolean isSensor() {
				return sensor;
			}
		};
	}

	static boolean ends(Fixture a, Fixture b) {
		ActuallGame round = Main.g.actuallGame;
		round.end = false;
		new CContactListener().beginContact(new Contact(null, 0) {
			@Override
			public Fixture getFixtureA() {
				return a;
			}

			@Override
			public Fixture getFixtureB() {
				return b;
			}
		});
		return round.end;
	}

	@Test
	public void onlySensorsOfSoldiersAndGroundEndTheRound() {
		MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		Object clara = round.player2;
		Soldier soldier = new Soldier(600, 39, 0);
		Platform ground = (Platform) Main.g.entities3.get(0);
		// The same five cases hold both for a soldier and for the ground platform.
		for (Object obstacle : new Object[] {soldier, ground}) {
			assertFalse(ends(fixture(clara, false), fixture(obstacle, false)));
			assertFalse(ends(fixture(obstacle, false), fixture(clara, false)));
			// The round ends exactly when the obstacle's fixture is a sensor and the runner's is
			// not, in either order of the two fixtures.
			assertTrue(ends(fixture(clara, false), fixture(obstacle, true)));
			assertTrue(ends(fixture(obstacle, true), fixture(clara, false)));
			assertFalse("a runner's own sensor is no loss", ends(fixture(clara, true), fixture(obstacle, false)));
		}
	}

	@Test
	public void footSensorResetsOnlyItsOwnRunner() {
		MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		Platform ground = (Platform) Main.g.entities3.get(0);
		round.jumpState1 = 2;
		round.jumpState2 = 2;
		// Clara's sensor touching the ground resets her count from 2 to 0 and leaves Daniel's at
		// 2.
		ends(fixture(ground, false), fixture(round.player2, true));
		assertEquals(2, round.jumpState1);
		assertEquals(0, round.jumpState2);
		ends(fixture(round.player1, false), fixture(ground, false));
		assertEquals("only the sensor resets", 2, round.jumpState1);
		// Daniel's sensor, here in the A slot, resets his count as well, so the slot order does
		// not matter.
		ends(fixture(round.player1, true), fixture(ground, false));
		assertEquals(0, round.jumpState1);
	}

	@Test
	public void runnersTouchingEndTheRound() {
		Phone phone = MainTest.startRound();
		ActuallGame round = Main.g.actuallGame;
		// Non-sensor fixtures of the two runners touching raise the end flag; the 2 s wait lets
		// the round hand over to the menu.
		ends(fixture(round.player1, false), fixture(round.player2, false));
		phone.waitSeconds(2);
		assertTrue(Main.g.gameState instanceof Menu);
	}
}
