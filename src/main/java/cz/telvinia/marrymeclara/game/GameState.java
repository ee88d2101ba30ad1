package cz.telvinia.marrymeclara.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base state with empty hooks; Game calls all four, so a subclass overrides only what it needs.
 */
public class GameState {
	
	/*
	 * Dummy class, that is overriden to implement gamestates like gameplay menu
	 */
	
	public void update(){}
	
	public void load(){}
	
	public void input(float nX,float nY,int id){}

	public void render(SpriteBatch sb){}
}
