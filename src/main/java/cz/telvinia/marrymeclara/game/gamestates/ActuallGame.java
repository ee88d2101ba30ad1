/*
 * Runs one round of the two-player runner: load() builds a fresh Box2D world with a contact
 * listener, two players and a platform. Each frame, render() advances the speed, spawn and
 * tutorial timers by the frame time and draws the HUD, while update() acts on those timers, adds
 * to the score, steps the physics and destroys queued bodies. Touches on the left or right half
 * make player1 or player2 jump, and CContactListener resets their jump counters and raises end,
 * which render() handles on the following frame. Obstacles spawn only once the tutorial text has
 * faded below zero alpha.
 */
package cz.telvinia.marrymeclara.game.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.GameState;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.entities.Barrel;
import cz.telvinia.marrymeclara.game.entities.Platform;
import cz.telvinia.marrymeclara.game.entities.Player;
import cz.telvinia.marrymeclara.game.entities.Soldier;
import cz.telvinia.marrymeclara.game.management.CContactListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class ActuallGame extends GameState {

    public static final float C = 40f;
    /**
     * Seconds between speed increases of 0.1; also how long the tutorial text stays fully visible
     * before it starts to fade.
     */
    static final float SPEED_STEP_TIME = 10f;
    /**
     * Seconds between spawn attempts; an attempt that falls while the tutorial is visible is
     * dropped, not delayed.
     */
    static final float SPAWN_INTERVAL = 4f;

    /**
     * Static so code outside this state can reach the current world. load() disposes and replaces
     * it each round.
     */
    public static World world;
    /**
     * Obstacle speed multiplier shared through the class; load() sets it to 1 each round and
     * update() adds 0.1 every SPEED_STEP_TIME seconds, so after 30 s of play it reads 1.3.
     */
    public static float speedM = 1.3f;

    OrthographicCamera cam;
    public Box2DDebugRenderer debugRenderer;

    /**
     * Bodies queued for destruction; update() destroys them only after world.step returns, because
     * Box2D does not allow destroying bodies while the world is stepping.
     */
    public ArrayList<Body> bodiesToRemove;

    public Player player1;
    public Player player2;

    float speedTimer = 0f;
    float spawnTimer = 0f;

    float tutorialTimer = SPEED_STEP_TIME;

    public int score = 0;
    public boolean end = false;

    /**
     * Tutorial text alpha: 1 while shown, falling toward 0 over about 5 s once tutorialTimer runs
     * out, or -1 when the tutorial is skipped.
     */
    float alphaTut = 1f;

    Random random = new Random();

    /**
     * Jumps made since this player's sensor fixture last began a contact; input() allows a jump
     * only while it is below 2.
     */
    public int jumpState1 = 0;
    public int jumpState2 = 0;

    /**
     * Per-pointer flags so a held touch jumps only once; indexed by pointer, so pointers must be 0
     * to 19.
     */
    boolean touchedLeft[] = new boolean[20];
    boolean touchedRight[] = new boolean[20];

    @Override
    public void load() {
        bodiesToRemove = new ArrayList<>();

        // The previous round's world is disposed before the static reference is replaced.
        if (world != null) world.dispose();
        world = new World(new Vector2(0, -18.0f), true);
        world.setContactListener(new CContactListener());

        cam = new OrthographicCamera();
        cam.setToOrtho(false, 6.4f, 3.6f);

        debugRenderer = new Box2DDebugRenderer();

        // Resets the multiplier, so the 1.3f initializer only holds before the first load().
        speedM = 1f;

        // When SplashScreen.tutSet is true the tutorial starts at alpha 1; otherwise alphaTut = -1
        // hides it and lets spawns begin at the first SPAWN_INTERVAL tick.
        if (SplashScreen.tutSet) {
            SplashScreen.blockTut();
        } else {
            alphaTut = -1;
        }

        player1 = new Player(22,39,true);
        player2 = new Player(150,39,false);
        new Platform(false);
    }
    @Override
    public void render(SpriteBatch sb) {

        // end is raised by CContactListener during world.step; it is handled here on the next
        // frame and cleared so Main.end(1) runs once per raise.
        if (end) {
            Main.end(1);
            end = false;
        }

        // The timers advance here by frame time, while update() only compares and resets them.
        speedTimer += Gdx.graphics.getDeltaTime();
        spawnTimer += Gdx.graphics.getDeltaTime();

        if (tutorialTimer > 0) {
            tutorialTimer -= Gdx.graphics.getDeltaTime();
        }

        // Subtracting deltaTime/5 per frame takes alpha from 1 to 0 in about 5 s, after the 10 s
        // countdown.
        if (tutorialTimer < 0f && alphaTut > 0f) {
            alphaTut -= Gdx.graphics.getDeltaTime()/5;
        }

        // Restores full alpha on the shared font, since drawTutorial() leaves it at alphaTut and
        // the score would otherwise fade with it.
        Game.bf.setColor(
                Game.bf.getColor().r,
                Game.bf.getColor().g,
                Game.bf.getColor().b,
                1f
        );


        Game.bf.getData().setScale(0.13f);
        Game.bf.draw(sb, "SCORE: " + score, 20, 14);

        Game.bf.getData().setScale(0.09f);
        // The pattern keeps at most one decimal, so 1.3000001 shows as 1.3 and 2.0 as 2.
        Game.bf.draw(sb, "SPEED: " + new DecimalFormat("#.#").format(speedM) + "x", 170, 14);

        if (alphaTut > 0) {
            drawTutorial(sb);
        }

    }

    public void drawTutorial(SpriteBatch sb) {

        Game.bf.setColor(
                Game.bf.getColor().r,
                Game.bf.getColor().g,
                Game.bf.getColor().b,
                alphaTut
        );

        Game.bf.getData().setScale(0.068f);
        Game.bf.draw(sb, "Daniel must NOT touch Clara,     but both must NOT die.", 10, 130);
        Game.bf.draw(sb, "Touch the left side to           make Daniel jump.", 10, 120);
        Game.bf.draw(sb, "Touch the right side to          make Clara jump.", 10, 110);
        Game.bf.draw(sb, "You can do double jumps..", 11, 100);
    }

    @Override
    public void update() {

        if (speedTimer >= SPEED_STEP_TIME) {
            speedTimer = 0;
            speedM += 0.1f;
        }

        if (spawnTimer >= SPAWN_INTERVAL) {

            spawnTimer = 0;

            // spawnTimer resets during the tutorial as well, so the first spawn falls on the first
            // 4 s tick after alphaTut drops below 0.
            if (alphaTut < 0) {
                spawn();
            }

        }

        // Compound assignment to an int truncates the sum: with score 10 and speedM 1.3, 10 + 1.3
        // = 11.3 becomes 11, so the score grows by the whole part of speedM each update.
        score += 1f*speedM;


        // Fixed time step Game.P1 with 5 velocity and 5 position iterations; the contact callbacks
        // run inside this call.
        world.step(Game.P1, 5, 5);

        // Queued bodies are destroyed once the step has finished, then the queue is emptied so no
        // body is destroyed twice.
        for (int i = 0; i < bodiesToRemove.size(); i++) {
            world.destroyBody(bodiesToRemove.get(i));
        }

        bodiesToRemove.clear();

    }

    public void spawn() {

        // Yields 1 to 8, each equally likely: 1 to 5 create a Barrel of variant 0 to 4 and 6 to 8
        // a Soldier of variant 0 to 2, all at x = Game.WIDTH, y = 39, so barrels come 5 times in
        // 8.
        int rnd = random.nextInt(8) + 1;

        switch (rnd) {
            case 1:
                new Barrel(Game.WIDTH, 39, 0);
                break;
            case 2:
                new Barrel(Game.WIDTH, 39, 1);
                break;
            case 3:
                new Barrel(Game.WIDTH, 39, 2);
                break;
            case 4:
                new Barrel(Game.WIDTH, 39, 3);
                break;
            case 5:
                new Barrel(Game.WIDTH, 39, 4);
                break;
            case 6:
                new Soldier(Game.WIDTH, 39, 0);
                break;
            case 7:
                new Soldier(Game.WIDTH, 39, 1);
                break;
            case 8:
                new Soldier(Game.WIDTH, 39, 2);
                break;
        }

    }

    @Override
    public void input(float x, float y, int pointer) {

        if (Gdx.input.isTouched(pointer)) {

            // x below 128 drives player1 and x above 128 player2; a touch at exactly 128 does
            // neither. The flag limits a held pointer to one jump, and the cap of 2 allows a
            // double jump before the contact listener resets the counter.
            if (!touchedLeft[pointer] && x < 128 && jumpState1 < 2) {
                jumpState1++;
                touchedLeft[pointer] = true;
                player1.jump(5.25f);
            }

            if (!touchedRight[pointer] && x > 128 && jumpState2 < 2) {
                jumpState2++;
                touchedRight[pointer] = true;
                player2.jump(5.25f);
            }

        }else{
            // Both flags are cleared, wherever the pointer lifts.
            touchedLeft[pointer] = false;
            touchedRight[pointer] = false;
        }

    }
}
