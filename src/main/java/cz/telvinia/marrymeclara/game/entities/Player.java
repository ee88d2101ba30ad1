package cz.telvinia.marrymeclara.game.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;
import cz.telvinia.marrymeclara.game.management.Assets;

public class Player extends Entity{
	
	/*
	 * Enity responsible for player instance
	 * player is animated
	 * has got body
	 */
	
	//timer VCC (temp time, animation step, actual animation state)
	float time1=0,animStep=0.25f;
	int animState=0;
	
	//constant width and height
	final float WIDTH=17.0f;
	final float HEIGHT=30.0f;
	
	//x pos, y pos
	float x,y;
	
	//state of just what looks : right or left (it wouldn't have an influence to anything)
	public boolean right;
	
	//box2D body
	Body body;
	
	//constructor : declares x,y and side of looking
	public Player(float x,float y,boolean right){
		super(1);
		
		//initiate x y and looking side
		this.x=x;
		this.y=y;
		this.right=right;
		
		//makes proper body with a foot sensor
		BodyDef bDef=new BodyDef();
		bDef.type=BodyDef.BodyType.DynamicBody;
		FixtureDef fDef=new FixtureDef();
		PolygonShape pShape=new PolygonShape();
		// 17x30 px box placed 3 px right of x, with its bottom edge at y because its centre sits
		// at y+15.
		pShape.setAsBox((WIDTH/2.0f)/ActuallGame.C,(HEIGHT/2.0f)/ActuallGame.C,new Vector2((3.0f+x+WIDTH/2.0f)/ActuallGame.C,(15.0f+y)/ActuallGame.C),0.0f);
		fDef.shape=pShape;
		body=ActuallGame.world.createBody(bDef);
		body.createFixture(fDef);
		FixtureDef fDef1=new FixtureDef();
		PolygonShape pShape1=new PolygonShape();
		// A 14x2 px sensor centred on the bottom edge of the main box.
		pShape1.setAsBox(0.175f,0.025f,new Vector2((3.0f+x+WIDTH/2.0f)/ActuallGame.C,y/ActuallGame.C),0.0f);
		fDef1.shape=pShape1;
		fDef1.isSensor=true;
		body.createFixture(fDef1);
		MassData md=body.getMassData();
		// The mass is forced to 5 whatever the fixture area and density.
		md.mass=5.0f;
		body.setMassData(md);
		body.setUserData(this);
	}
	
	//update
	@Override
	public void update(){
		//moving animation
		time1+=Game.P1;
		if(time1>=animStep){
			time1=0.0f;
			changeAnimState();
		}
		
		//keep constant x pos :D
		if(getX()<x)
		body.setLinearVelocity(0.5f*ActuallGame.speedM,body.getLinearVelocity().y); else body.setLinearVelocity(0.0f,body.getLinearVelocity().y);
	}
	
	//render player
	@Override
	public void render(SpriteBatch sb){
		if(right){
			sb.draw(Assets.player1.get(animState),getX(),getY());
		}else{
			sb.draw(Assets.player2.get(animState),getX(),getY());
		}
	}
	
	//state of the animation
	public void changeAnimState(){
		animState++;
		if(animState>=4)animState=0;
	}
	
	//jump
	public void jump(float speed){
		// Replaces both components, so any horizontal push is cancelled at takeoff.
		body.setLinearVelocity(0.0f,speed);
	}
	
	//actual x position in game coordinates
	public float getX(){
		// The body starts at the origin, so its position times 40 is the offset from the spawn x.
		return (body.getPosition().x*ActuallGame.C)+x;
	}
	
	public float getY(){
		return (body.getPosition().y*ActuallGame.C)+y-1.0f;
	}
}
