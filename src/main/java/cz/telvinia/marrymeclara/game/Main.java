/*
 * Hosts the libGDX game inside an Android activity and switches game states behind a fade.
 * end(key) stores the requested change and starts the fade; Game.render keeps stepping the fade,
 * and at its darkest step fade calls end2. end2 clears all three entity lists and loads the next
 * state: -1 exits, 0 starts a run, 1 returns to the menu and queues the score, and 2 queues the
 * leaderboard action and reloads the current state.
 */
package cz.telvinia.marrymeclara.game;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.gamestates.Menu;

public class Main extends AndroidApplication{
	
	static Context context;
	
	//instance of game
	public static Game g;
	
	//value of switching activity
	static int key;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		AndroidApplicationConfiguration config=new AndroidApplicationConfiguration();
		config.useAccelerometer=false;			//shut down accels
		config.useWakelock=true;
		initialize(g=new Game(new Menu()),config);
	}
	
	/*
	 * Changes states & switches activities
	 */
	
	public static void end2(){
		int score=0;
		// Only key 1 reads a score, because only the back button during a run requests it.
		if(key==1){
			score=g.actuallGame.score;
			g.actuallGame.debugRenderer.dispose();
		}
		g.actuallGame=null;
		g.entities1.clear();
		g.entities2.clear();
		g.entities3.clear();
		switch(key){
		case -1:
			SplashScreen.ss.kill();
			Game.music.stop();
			Game.music=null;
			Gdx.app.exit();
			break;
		case 0:
			g.gameState=new ActuallGame();
			g.actuallGame=(ActuallGame)g.gameState;
			break;
		case 1:
			g.gameState=new Menu();
			// Same lock that onSignInSucceeded holds while draining the lists, so the score is
			// queued together with its submit action.
			synchronized(SplashScreen.class){
				SplashScreen.score.add(score);
				SplashScreen.make(0);
			}
			break;
		case 2:
			SplashScreen.make(1);
			break;
		}
		g.gameState.load();
	}
	
	public static void end(int i){
		g.fadeState=1;
		g.fade();
		// Setting key after fade() is fine: at state 1, fade only advances to 2, and end2 runs on
		// a later render tick.
		key=i;
	}
	
	@Override
	public void onBackPressed(){
		if(g.gameState instanceof ActuallGame){
			end(1);
		}else{
			end(-1);
		}
	}
}
