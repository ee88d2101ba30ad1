/*
 * Loads the game's one music track and all textures synchronously through a libGDX AssetManager,
 * then exposes each texture as a TextureRegion in a static field, with variant and frame images
 * grouped into lists. load() must run before any field is read, since every field stays null until
 * then. Each texture is switched to Nearest filtering right after its region is made. The music
 * has no field and is kept only in manager, from which it can be fetched by its path.
 */
package cz.telvinia.marrymeclara.game.management;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Assets {

    /**
     * Owns every loaded Texture and the Music; the regions below refer to those textures rather
     * than holding their own pixel data.
     */
    public static AssetManager manager;

    /**
     * Single-image regions, each covering its whole texture.
     */
    public static TextureRegion shield;
    public static TextureRegion platform;
    public static TextureRegion music_on;
    public static TextureRegion music_off;

    /**
     * Three regions, soldier_1 to soldier_3 at indexes 0 to 2.
     */
    public static ArrayList<TextureRegion> soldier;
    /**
     * Six regions at indexes 0 to 5 matching night_0 to night_5 one for one, since these files are
     * numbered from 0 unlike the others.
     */
    public static ArrayList<TextureRegion> night;
    /**
     * Five regions: barrel_1 to barrel_3 at indexes 0 to 2, then hay_1 and hay_2 at 3 and 4.
     */
    public static ArrayList<TextureRegion> barrel;
    /**
     * Four regions, player_1 to player_4 at indexes 0 to 3.
     */
    public static ArrayList<TextureRegion> player1;
    /**
     * Four regions, player_5 to player_8, so index 0 here is player_5.
     */
    public static ArrayList<TextureRegion> player2;

    /**
     * Creates a new manager and rebuilds every list from empty on each call, so no list keeps
     * regions from an earlier call.
     */
    public static void load() {

        manager = new AssetManager();

        // Only queues the file; nothing is read until finishLoading().
        manager.load("data/sound/music1.mp3", Music.class);
        // Textures are fetched by path below, so the order of these queue calls does not decide
        // which field gets which image.
        manager.load("data/graphics/shield.png", Texture.class);
        manager.load("data/graphics/platform.png", Texture.class);
        manager.load("data/graphics/music_on.png", Texture.class);
        manager.load("data/graphics/music_off.png", Texture.class);
        manager.load("data/graphics/soldier_1.png", Texture.class);
        manager.load("data/graphics/soldier_2.png", Texture.class);
        manager.load("data/graphics/soldier_3.png", Texture.class);
        manager.load("data/graphics/barrel_1.png", Texture.class);
        manager.load("data/graphics/barrel_2.png", Texture.class);
        manager.load("data/graphics/barrel_3.png", Texture.class);
        manager.load("data/graphics/hay_1.png", Texture.class);
        manager.load("data/graphics/hay_2.png", Texture.class);
        manager.load("data/graphics/night_0.png", Texture.class);
        manager.load("data/graphics/night_1.png", Texture.class);
        manager.load("data/graphics/night_2.png", Texture.class);
        manager.load("data/graphics/night_3.png", Texture.class);
        manager.load("data/graphics/night_4.png", Texture.class);
        manager.load("data/graphics/night_5.png", Texture.class);
        manager.load("data/graphics/player_1.png", Texture.class);
        manager.load("data/graphics/player_2.png", Texture.class);
        manager.load("data/graphics/player_3.png", Texture.class);
        manager.load("data/graphics/player_4.png", Texture.class);
        manager.load("data/graphics/player_5.png", Texture.class);
        manager.load("data/graphics/player_6.png", Texture.class);
        manager.load("data/graphics/player_7.png", Texture.class);
        manager.load("data/graphics/player_8.png", Texture.class);

        // Blocks until every queued asset is loaded; each manager.get below depends on this, as
        // get fails for an asset that has not finished loading.
        manager.finishLoading();

        // The region spans the whole texture, from its origin to its full width and height.
        shield = new TextureRegion(
                manager.get("data/graphics/shield.png", Texture.class)
        );
        // Nearest for both minification and magnification samples the closest texel, so scaled art
        // keeps hard pixel edges instead of being blended; the filter is set on the Texture
        // itself, so it holds for every region drawn from it.
        shield.getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        platform = new TextureRegion(
                manager.get("data/graphics/platform.png", Texture.class)
        );
        platform.getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        music_on = new TextureRegion(
                manager.get("data/graphics/music_on.png", Texture.class)
        );
        music_on.getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        music_off = new TextureRegion(
                manager.get("data/graphics/music_off.png", Texture.class)
        );
        music_off.getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        soldier = new ArrayList<>();

        soldier.add(new TextureRegion(
                manager.get("data/graphics/soldier_1.png", Texture.class)
        ));
        // Each setFilter reaches its texture by list index, which must equal the position of the
        // add just above; inserting or reordering an add shifts which texture every later index
        // refers to.
        soldier.get(0).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        soldier.add(new TextureRegion(
                manager.get("data/graphics/soldier_2.png", Texture.class)
        ));
        soldier.get(1).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        soldier.add(new TextureRegion(
                manager.get("data/graphics/soldier_3.png", Texture.class)
        ));
        soldier.get(2).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night = new ArrayList<>();

        night.add(new TextureRegion(
                manager.get("data/graphics/night_0.png", Texture.class)
        ));
        night.get(0).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night.add(new TextureRegion(
                manager.get("data/graphics/night_1.png", Texture.class)
        ));
        night.get(1).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night.add(new TextureRegion(
                manager.get("data/graphics/night_2.png", Texture.class)
        ));
        night.get(2).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night.add(new TextureRegion(
                manager.get("data/graphics/night_3.png", Texture.class)
        ));
        night.get(3).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night.add(new TextureRegion(
                manager.get("data/graphics/night_4.png", Texture.class)
        ));
        night.get(4).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        night.add(new TextureRegion(
                manager.get("data/graphics/night_5.png", Texture.class)
        ));
        night.get(5).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        // Hay images share this list with the barrels, so a variant index above 2 selects a hay
        // image.
        barrel = new ArrayList<>();

        barrel.add(new TextureRegion(
                manager.get("data/graphics/barrel_1.png", Texture.class)
        ));
        barrel.get(0).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        barrel.add(new TextureRegion(
                manager.get("data/graphics/barrel_2.png", Texture.class)
        ));
        barrel.get(1).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        barrel.add(new TextureRegion(
                manager.get("data/graphics/barrel_3.png", Texture.class)
        ));
        barrel.get(2).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        // hay_1 becomes index 3, directly after the three barrel images.
        barrel.add(new TextureRegion(
                manager.get("data/graphics/hay_1.png", Texture.class)
        ));
        barrel.get(3).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        barrel.add(new TextureRegion(
                manager.get("data/graphics/hay_2.png", Texture.class)
        ));
        barrel.get(4).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        // The eight player files are split into two separate lists of four frames, one per player.
        player1 = new ArrayList<>();

        player1.add(new TextureRegion(
                manager.get("data/graphics/player_1.png", Texture.class)
        ));
        player1.get(0).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player1.add(new TextureRegion(
                manager.get("data/graphics/player_2.png", Texture.class)
        ));
        player1.get(1).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player1.add(new TextureRegion(
                manager.get("data/graphics/player_3.png", Texture.class)
        ));
        player1.get(2).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player1.add(new TextureRegion(
                manager.get("data/graphics/player_4.png", Texture.class)
        ));
        player1.get(3).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player2 = new ArrayList<>();

        player2.add(new TextureRegion(
                manager.get("data/graphics/player_5.png", Texture.class)
        ));
        player2.get(0).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player2.add(new TextureRegion(
                manager.get("data/graphics/player_6.png", Texture.class)
        ));
        player2.get(1).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player2.add(new TextureRegion(
                manager.get("data/graphics/player_7.png", Texture.class)
        ));
        player2.get(2).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );

        player2.add(new TextureRegion(
                manager.get("data/graphics/player_8.png", Texture.class)
        ));
        // Last texture; after this every queued image has a region with Nearest filtering, while
        // the music stays only in manager.
        player2.get(3).getTexture().setFilter(
                Texture.TextureFilter.Nearest,
                Texture.TextureFilter.Nearest
        );


    }

}
