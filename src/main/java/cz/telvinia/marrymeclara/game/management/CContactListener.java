/*
 * Box2D contact listener for the running game: when two fixtures begin touching it reads the user
 * data of both bodies and acts on the ActuallGame reached through Main.g.actuallGame. A Player's
 * sensor fixture touching anything resets that player's jump counter, two players touching ends
 * the round at once through Main.end(1), and a player meeting a sensor fixture of a Soldier or
 * Platform sets the end flag, which ActuallGame.render() handles next frame. Only beginContact has
 * behavior.
 */
package cz.telvinia.marrymeclara.game.management;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.entities.Platform;
import cz.telvinia.marrymeclara.game.entities.Player;
import cz.telvinia.marrymeclara.game.entities.Soldier;

public class CContactListener implements ContactListener {

    @Override
    public void beginContact(Contact contact) {

        Object o1 = contact.getFixtureA().getBody().getUserData();
        Object o2 = contact.getFixtureB().getBody().getUserData();

        // Box2D gives the two fixtures in no fixed order, so each test is repeated with A and B
        // swapped. Any Player that is not player1 is counted as player2.
        if (o1 instanceof Player && contact.getFixtureA().isSensor()) {
            if (o1.equals(Main.g.actuallGame.player1)) {
                Main.g.actuallGame.jumpState1 = 0;
            } else {
                Main.g.actuallGame.jumpState2 = 0;
            }
        }

        if (o2 instanceof Player && contact.getFixtureB().isSensor()) {
            if (o2.equals(Main.g.actuallGame.player1)) {
                Main.g.actuallGame.jumpState1 = 0;
            } else {
                Main.g.actuallGame.jumpState2 = 0;
            }
        }

        // Unlike the cases below, this calls Main.end directly from within world.step instead of
        // setting end.
        if (o1 instanceof Player && o2 instanceof Player) {
            Main.end(1);
        }

        // Only the soldier's sensor fixture counts; touching a non-sensor fixture of a soldier
        // does not end the round.
        if (o1 instanceof Player && o2 instanceof Soldier) {
            if (contact.getFixtureB().isSensor()) {
                Main.g.actuallGame.end = true;
            }
        }

        if (o2 instanceof Player && o1 instanceof Soldier) {
            if (contact.getFixtureA().isSensor()) {
                Main.g.actuallGame.end = true;
            }
        }

        // The same rule for a Platform: only its sensor fixture ends the round.
        if (o1 instanceof Player && o2 instanceof Platform) {
            if (contact.getFixtureB().isSensor()) {
                Main.g.actuallGame.end = true;
            }
        }

        if (o2 instanceof Player && o1 instanceof Platform) {
            if (contact.getFixtureA().isSensor()) {
                Main.g.actuallGame.end = true;
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

}
