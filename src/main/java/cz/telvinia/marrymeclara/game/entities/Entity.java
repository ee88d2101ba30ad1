package cz.telvinia.marrymeclara.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import cz.telvinia.marrymeclara.game.Main;

public class Entity {
	
	/*
	 * Base class, other entities are made from it (player,barrels,...)
	 */
	
	//stores layer, where is entity drawn and updated
	int layer;
	
	/**
	 * Registers itself in its layer's list on construction; a layer other than 1 to 3 is never
	 * updated or drawn.
	 */
	public Entity(int layer){
		this.layer=layer;
		switch(layer){
		case 1:
			Main.g.entities1.add(this);
			break;
		case 2:
			Main.g.entities2.add(this);
			break;
		case 3:
			Main.g.entities3.add(this);
			break;
		}
	}
	
	public void render(SpriteBatch sb){}
	
	public void update(){}
	
	/**
	 * Removes from all three lists, so the caller need not know the layer.
	 */
	public void end(){
		Main.g.entities1.remove(this);
		Main.g.entities2.remove(this);
		Main.g.entities3.remove(this);
	}
}
