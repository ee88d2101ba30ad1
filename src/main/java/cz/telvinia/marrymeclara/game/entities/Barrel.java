package cz.telvinia.marrymeclara.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.management.Assets;

//obstacle class

public class Barrel extends Entity{
	
	/*
	 * implementation of barrel obstacle
	 */
	
	//width, height, offset of all 5 variants (model)
	final float[] WIDTH={30.0f,20.0f,59.0f,37.0f,57.0f};
	/**
	 * Indexed by variant, so variant must be 0 to 4.
	 */
	final float[] HEIGHT={37.0f,25.0f,25.0f,43.0f,43.0f};
	final float[] OFFY={0.0f,0.0f,0.0f,5.0f,5.0f};
	
	//x and y pos
	float x,y;
	
	//variant of barrel
	int variant;
	
	//box2D body
	Body body;
	
	//constructor, which properties (variant and pos) declared
	public Barrel(float x,float y,int variant){
		super(2);
		
		//initialization of properties
		this.x=x;
		this.y=y;
		this.variant=variant;
		
		//define and create its body
		BodyDef bDef=new BodyDef();
		bDef.type=BodyDef.BodyType.KinematicBody;
		FixtureDef fDef=new FixtureDef();
		PolygonShape pShape=new PolygonShape();
		// 40 px per metre, and setAsBox takes half sizes. The body stays at the origin and the box
		// is offset to the spawn point, e.g. variant 0 gives half sizes 0.375 m by 0.4375 m.
		pShape.setAsBox(WIDTH[variant]/2.0f/ActuallGame.C,(HEIGHT[variant]/2.0f-1.0f-OFFY[variant])/ActuallGame.C,new Vector2((WIDTH[variant]/2.0f+x)/ActuallGame.C,(-OFFY[variant]-1.0f+y+HEIGHT[variant]/2.0f)/ActuallGame.C),0.0f);
		fDef.shape=pShape;
		fDef.friction=0.00f;
		body=ActuallGame.world.createBody(bDef);
		body.createFixture(fDef);
		body.setUserData(this);
	}
	
	//updating
	@Override
	public void update(){
		//remove if out of screen
		if(getX()+WIDTH[variant]<0.0f)end();
		//move left with the game speed
		body.setLinearVelocity(new Vector2(-0.75f*ActuallGame.speedM,0.0f));
	}
	
	//render
	@Override
	public void render(SpriteBatch sb){
		//draw texture at its position
		sb.draw(Assets.barrel.get(variant),getX(),getY());
	}
	
	public float getX(){
		// The body starts at the origin, so its position times 40 is the distance moved from the
		// spawn x.
		return(body.getPosition().x*ActuallGame.C)+x;
	}
	
	public float getY(){
		return(body.getPosition().y*ActuallGame.C)+y-1.0f;
	}
}
