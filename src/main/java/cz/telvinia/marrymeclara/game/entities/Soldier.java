/*
 * Soldier obstacle with a kinematic Box2D body that has a solid box and a thin sensor strip at its
 * left side. Every update sets the body's velocity to -0.75 times the game speed. The drawn
 * position is the body's offset, scaled by C, plus the constructor x and y. Once the soldier is
 * fully off the left edge, its body is queued on the running game's bodiesToRemove list instead of
 * being destroyed here, and the entity leaves the draw and update lists.
 */
package cz.telvinia.marrymeclara.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.management.Assets;

public class Soldier extends Entity{
	
	/*
	 * Soldier class - implementation of soldier obstacle
	 */
	
	//width & height
	final float WIDTH=25.0f,HEIGHT=35.0f;
	
	float x,y;
	
	//variants (model)
	int variant;
	
	//body for collisions
	Body body;
	
	public Soldier(float x,float y,int variant){
		super(2);
		
		//initialize properties
		this.x=x;
		this.y=y;
		this.variant=variant;
		
		//initiate a new body (2 fixtures)
		BodyDef bDef=new BodyDef();
		bDef.type=BodyDef.BodyType.KinematicBody;
		FixtureDef fDef=new FixtureDef();
		PolygonShape pShape=new PolygonShape();
		pShape.setAsBox(0.3125f,0.3625f,new Vector2((WIDTH/2.0f+x+4.0f)/ActuallGame.C,(-3.0f+y+HEIGHT/2.0f)/ActuallGame.C),0.0f);
		fDef.shape=pShape;
		fDef.friction=0.00f;
		body=ActuallGame.world.createBody(bDef);
		body.createFixture(fDef);
		FixtureDef fDef1=new FixtureDef();
		PolygonShape pShape1=new PolygonShape();
		// Sensor strip at the soldier's left edge (x+4), 2 units below the centre of the solid
		// box.
		pShape1.setAsBox(0.05f,0.25f,new Vector2((x+4.0f)/ActuallGame.C,(-5.0f+y+HEIGHT/2.0f)/ActuallGame.C),0.0f);
		fDef1.shape=pShape1;
		fDef1.isSensor=true;
		body.createFixture(fDef1);
		body.setUserData(this);
	}
	
	//updating
	@Override
	public void update(){
		// Width is added so the whole sprite must be off screen first; for example, getX() of -26
		// gives -1, so it is removed.
		if(getX()+WIDTH<0.0f){
			Main.g.actuallGame.bodiesToRemove.add(body);
			end();
		}
		// Set on every tick, so changes to speedM take effect at once.
		body.setLinearVelocity(new Vector2(-0.75f*ActuallGame.speedM,0.0f));	//conveyor belt again
	}
	
	//rendering
	@Override
	public void render(SpriteBatch sb){
		sb.draw(Assets.soldier.get(variant),getX(),getY());
	}
	
	public float getX(){
		return(body.getPosition().x*ActuallGame.C)+x;
	}
	
	public float getY(){
		return(body.getPosition().y*ActuallGame.C)+y-1.0f;
	}
}
