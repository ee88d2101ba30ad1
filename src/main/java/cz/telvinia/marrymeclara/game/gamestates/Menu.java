/*
 * Main menu state: load() creates a Platform, render() draws the START, HIGHSCORE and EXIT labels
 * plus the music icon matching SplashScreen.musicSet, and input() maps the touch position to a
 * music toggle or a Main.end code.
 */
package cz.telvinia.marrymeclara.game.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.GameState;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.entities.Platform;
import cz.telvinia.marrymeclara.game.management.Assets;

public class Menu extends GameState {

    @Override
    public void load() {
       new Platform(true);
    }
    @Override
    public void render(SpriteBatch sb) {

        // Forces full alpha on the shared font, which the game state's tutorial fade may have left
        // lowered.
        Game.bf.setColor(
                Game.bf.getColor().r,
                Game.bf.getColor().g,
                Game.bf.getColor().b,
                1
        );

        Game.bf.getData().setScale(0.3f);

        Game.bf.draw(sb,"START", 20,95);

        Game.bf.getData().setScale(0.17f);

        Game.bf.draw(sb,"HIGHSCORE", 143,115);
        Game.bf.draw(sb,"EXIT", 168,55);

        if (SplashScreen.musicSet) {
            sb.draw(Assets.music_on, 3, 0);
        } else {
            sb.draw(Assets.music_off, 3, 0);
        }

    }

    @Override
    public void input(float x, float y, int pointer) {

        if (Gdx.input.isTouched(pointer)) {

            // This corner toggles music only on the frame a touch begins, so a held finger toggles
            // once; every other region calls Main.end on each frame the pointer is held.
            if (x < 30 && y > 120) {

                if (Gdx.input.justTouched())
                    SplashScreen.switchMusic();

            } else if (x < 128) {
                Main.end(0); // START GAME
            } else if (y > 72) {
                // Right half with y above 72; y of 72 or less falls through to Main.end(2).
                Main.end(-1);
            } else {
                Main.end(2);
            }

        }
    }
}
