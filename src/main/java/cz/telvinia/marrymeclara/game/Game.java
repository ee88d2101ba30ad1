package cz.telvinia.marrymeclara.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.entities.Entity;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.management.Assets;

import java.util.ArrayList;

/**
 * Drives a fixed 30 Hz update, an 8 Hz fade, input polling and layered drawing for the current
 * game state.
 */
public class Game implements ApplicationListener {
	
	/*
	 * Main controller of app
	 * including rendering & input
	 */
	
	//value to scale game coordinates
	public static final float WIDTH=256,HEIGHT=144;
	
	//timers
	float time1=0.0f;
	/**
	 * time1 paces the updates and time2 paces the fade steps; both collect the frame delta.
	 */
	float time2=0.0f;
	
	//step in sec for updating
	public static final float P1=0.033333335f;
	//---"----- for fading
	public static final float P2=0.125f;
	
	//camera for working with game coordinates
	OrthographicCamera camera;
	
	//stuff for rendering
	SpriteBatch spriteBatch;
	/**
	 * Static, so the track outlives a recreated Game; exiting nulls it, so the next start loads and
	 * plays it again.
	 */
	public static Music music=null;
	
	//fonts
	public static BitmapFont bf;
	
	//lists of entities for rendering & updating (different levels 1,2,3)
	public ArrayList<Entity>entities1=new ArrayList<Entity>();
	public ArrayList<Entity>entities2=new ArrayList<Entity>();
	public ArrayList<Entity>entities3=new ArrayList<Entity>();
	
	//value to determine interstate fading process
	int fadeState=11;
	
	//black transient fading texture
	TextureRegion fadeTexture;
	
	//current gamestate
	public GameState gameState;
	public ActuallGame actuallGame;
	
	public Game(GameState gs){
		gameState=gs;
		if(gs instanceof ActuallGame){
			actuallGame=(ActuallGame)gs;
		}
	}

	/*
	 * On create
	 */
	
	@Override
	public void create() {
		Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1);
		
		Assets.load();
		if(music==null){
			music=Assets.manager.get("data/sound/music1.mp3");
			music.setLooping(true);
			music.setVolume(0.5f);
			if(SplashScreen.musicSet)music.play();
		}
		loadFont();
		
		camera=new OrthographicCamera();
		camera.setToOrtho(false,WIDTH,HEIGHT);
		spriteBatch=new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);
		gameState.load();
	}
	
	/*
	 * Render
	 */

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		/*
		 * updating
		 */
		time1+=Gdx.graphics.getDeltaTime();
		time2+=Gdx.graphics.getDeltaTime();
		// A long frame runs several steps to catch up, e.g. a 0.1 s delta gives three updates.
		// Nothing updates while fadeState is 5, the step before the swap.
		while(time1>=P1){
			time1-=P1;
			if(fadeState!=5)update();
		}
		if(time2>=P2){
			// Reset rather than reduced, so leftover time is dropped and at most one fade step
			// happens per frame. A full fade takes ten steps, about 1.25 s.
			time2=0.0f;
			if(fadeState<11)fade();
		}
		
		/*
		 * input
		 */
		if(fadeState!=5)input();
		
		/*
		 * render - draw layered entities 1,2,3 + draw shield
		 */
		spriteBatch.begin();
		// Drawn 3, then 2, then 1, so layer 1 ends up on top; the shield covers all entities.
		for(int i=0;i<entities3.size();i++){
			entities3.get(i).render(spriteBatch);
		}
		for(int i=0;i<entities2.size();i++){
			entities2.get(i).render(spriteBatch);
		}
		for(int i=0;i<entities1.size();i++){
			entities1.get(i).render(spriteBatch);
		}
		spriteBatch.draw(Assets.shield,0.0f,0.0f);
		spriteBatch.end();
		
		
		/*
		 * render - draw gamestate
		 */
		spriteBatch.begin();
		gameState.render(spriteBatch);
		if(fadeTexture!=null){
			spriteBatch.draw(fadeTexture,0.0f,0.0f,WIDTH,HEIGHT);
		}
		spriteBatch.end();
	}
	
	/*
	 * Updating
	 */
	
	//update method
	public void update(){
		int i;
		for(i=0;i<entities3.size();i++){
			entities3.get(i).update();
		}
		for(i=0;i<entities2.size();i++){
			entities2.get(i).update();
		}
		for(i=0;i<entities1.size();i++){
			entities1.get(i).update();
		}
		gameState.update();
	}
	
	//loading font from assets
	public void loadFont(){
		FreeTypeFontGenerator ffg=new FreeTypeFontGenerator(Gdx.files.internal("data/fonts/main.ttf"));
		
		FreeTypeFontGenerator.FreeTypeFontParameter ffp=new FreeTypeFontGenerator.FreeTypeFontParameter();
		ffp.size=110;
		ffp.genMipMaps=false;
		ffp.magFilter=Texture.TextureFilter.Linear;
		ffp.minFilter=Texture.TextureFilter.Linear;
		bf=ffg.generateFont(ffp);
		ffg.dispose();
		bf.setColor(0.95f,0.9f,0.9f,1.0f);
	}
	
	//fading among states
	public void fade(){
		switch(fadeState){
		case 1:
			fadeTexture=Assets.night.get(1);
			break;
		case 2:
			fadeTexture=Assets.night.get(2);
			break;
		case 3:
			fadeTexture=Assets.night.get(3);
			break;
		case 4:
			fadeTexture=Assets.night.get(4);
			break;
		case 5:
			fadeTexture=Assets.night.get(5);
			Main.end2();
			break;
		case 6:
			fadeTexture=Assets.night.get(4);
			break;
		case 7:
			fadeTexture=Assets.night.get(3);
			break;
		case 8:
			fadeTexture=Assets.night.get(2);
			break;
		case 9:
			fadeTexture=Assets.night.get(1);
			break;
		case 10:
			// Leaves night(0) in fadeTexture, which is still drawn every frame after fading stops
			// at 11.
			fadeTexture=Assets.night.get(0);
			break;
		}
		fadeState++;
	}
	
	//input processor
	public void input(){
		/*
		 * Calls gs input and feed him with multitouchs coordinates
		 */
		float gX=Gdx.graphics.getWidth();
		float gY=Gdx.graphics.getHeight();
		// Polls 20 pointer slots every frame, touched or not, and scales them to game units, e.g.
		// x 540 on a 1080 px wide screen gives 128. y still grows downward, unlike the y-up
		// camera.
		for(int i=0;i<20;i++){
			float nX=Gdx.input.getX(i);
			float nY=Gdx.input.getY(i);
			gameState.input(nX/gX*WIDTH,nY/gY*HEIGHT,i);
		}
	}

	@Override
	public void dispose() {}

	@Override
	public void pause() {}

	@Override
	public void resize(int arg0, int arg1) {}

	@Override
	public void resume() {}
}
