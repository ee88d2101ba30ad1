package cz.telvinia.marrymeclara.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.management.Assets;

/**
 * Two copies of the ground image scroll left; each wraps forward by 1024 once it is fully past the
 * left edge, e.g. -769 becomes 255.
 */
public class Platform extends Entity{
	
	/*
	 * Implementation of platform, which is background
	 * infinite moving
	 */
	
	//variables responsible for moving (coordinates)
	float x1=0,x2=256.0f,y=28.0f;
	
	//indexes of speed, width and height stuff
	final float SPEED=1.0f;
	final float WIDTH=768.0f,HEIGHT=11.0f;
	
	//constructor with boolean value indicating if it is a real platform (with body and collisions) or only decoration
	public Platform(boolean fake){
		super(3);
		//only defines box2d keywords, if is not fake
		if(!fake){
			BodyDef bDef=new BodyDef();
			FixtureDef fDef=new FixtureDef();
			PolygonShape pShape=new PolygonShape();
			// 768/80 gives a 9.6 m half width centred at 9.6 m, so the box spans 0 to 768 px; its
			// vertical centre is (28+5.5)/40.
			pShape.setAsBox(WIDTH/80.0f,HEIGHT/80.0f,new Vector2(WIDTH/80.0f,(y+HEIGHT/2)/ActuallGame.C),0.0f);
			fDef.shape=pShape;
			Body body=ActuallGame.world.createBody(bDef);
			body.createFixture(fDef);
			FixtureDef fDef1=new FixtureDef();
			PolygonShape pShape1=new PolygonShape();
			// A sensor 0.5 m wide and 3.6 m tall, centred 0.55 m left of the origin, spanning 0 to
			// 144 px in height.
			pShape1.setAsBox(0.25f,1.8f,new Vector2(-0.55f,1.8f),0.0f);
			fDef1.isSensor=true;
			fDef1.shape=pShape1;
			body.createFixture(fDef1);
			body.setUserData(this);
		}
	}
	
	//update
	@Override
	public void update(){
		//moving platform with respect to actual speed of user
		x1-=SPEED*ActuallGame.speedM;
		x2-=SPEED*ActuallGame.speedM;
		if(x1<-WIDTH)x1+=1024.0f;
		if(x2<-WIDTH)x2+=1024.0f;
	}
	
	//render
	@Override
	public void render(SpriteBatch sb){
		//draws two equal platforms for illusive infinite image
		sb.draw(Assets.platform,x1,0.0f);
		sb.draw(Assets.platform,x2,0.0f);
	}
}
