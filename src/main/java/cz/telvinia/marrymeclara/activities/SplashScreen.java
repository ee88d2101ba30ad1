package cz.telvinia.marrymeclara.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import cz.telvinia.marrymeclara.R;
import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.play_services.BaseGameActivity;

import java.util.ArrayList;

/**
 * Activity that loads the saved settings, connects to Google Play Services and replays queued
 * leaderboard actions once signed in.
 */
public class SplashScreen extends BaseGameActivity {
	
	/*
	 * Splash screen / start app
	 */
	
	//instance for using functions in static methods
	public static SplashScreen ss;
	
	//Google Play Services (leaderboard)
	public static ArrayList<Integer>score=new ArrayList<Integer>();
	/**
	 * Pending action keys, run in insertion order and then cleared on the next successful sign-in:
	 * 0 submits every queued score, 1 opens the leaderboard. Both lists are read and written only
	 * under the SplashScreen class lock, as the game thread and the main thread both use them.
	 */
	public static ArrayList<Integer>code=new ArrayList<Integer>();
	public static GoogleApiClient client;
	public static boolean gogSet;
	
	//music is set to be played?
	public static boolean musicSet;
	
	//shared prefs
	public static SharedPreferences prefs;
	
	//should the tutorial be shown
	public static boolean tutSet;
	
	//context & click flag
	Context context;
	boolean clicked=false;

	@Override
	public void onCreate(Bundle b){
		setRequestedClients(1);
		super.onCreate(b);
		setContentView(R.layout.splash_screen);
		
		// Music and tutorial default to on; "gog" stays false until the first successful sign-in.
		prefs	=	getSharedPreferences("prefs",0);
		musicSet	=	prefs.getBoolean("music", true);
		tutSet	=	prefs.getBoolean("tut", true);
		gogSet	=	prefs.getBoolean("gog",false);
		
		ss	=	this;
		context	=	this;
		
		//connects to Google Play Services
		client=getApiClient();
		client.connect();
		
		//buttons
		ImageButton mb=findViewById(R.id.imMenu1);
		mb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				clicked=true;
				Intent i=new Intent(context,Main.class);
				context.startActivity(i);
			}
			
		});
	}
	
	/*
	 * Functions
	 */
	
	//switch music on/off
	public static void switchMusic(){
		musicSet=!(musicSet);
		SharedPreferences.Editor editor=prefs.edit();
		// Flips the stored value itself rather than writing musicSet; both were read from the same
		// key in onCreate, so they change together.
		editor.putBoolean("music", !prefs.getBoolean("music", true));
		editor.commit();
		if(musicSet){
			Game.music.play();
		}else{
			Game.music.pause();
		}
	}
	
	//turn off tut
	public static void blockTut(){
		tutSet=!(tutSet);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("tut",false);
		editor.commit();
	}
	
	/*
	 * Overrides
	 */
	
	//connecting to google services
	@Override
	public void onSignInFailed(){}

	@Override
	public void onSignInSucceeded(){
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("gog",true);
		editor.commit();
		gogSet=true;
		synchronized(SplashScreen.class){
			// A second 0 in the same queue submits nothing, because the first one already emptied
			// score.
			for(int j=0;j<code.size();j++){
				switch(code.get(j)){
				case 0:
					for(int i=0;i<score.size();i++){
						Games.Leaderboards.submitScore(client,context.getString(R.string.leaderboard_leaderboard),score.get(i));
					}
					score.clear();
					break;
				case 1:
					ss.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(ss.getApiClient(),ss.getString(R.string.leaderboard_leaderboard)),1);
					break;
				}
			
			}
			code.clear();
		}
	}
	
	/*
	 * 0-submit score
	 * 1-leaderboard
	 */
	//queues a Google Play Services action and runs it when connected
	public static synchronized void make(int key){
		code.add(key);
		// When not connected, it reconnects only for a user who has signed in before, so the
		// action waits in the queue without a sign-in prompt.
		if(client.isConnected()){
			ss.onSignInSucceeded();
		}else{
			if(gogSet){
				client.connect();
			}
		}
	}
	
	//send the app to background
	public void kill(){
		// With false, the task moves back only when this activity is the root of its task.
		moveTaskToBack(false);
	}

}
