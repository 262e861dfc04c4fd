/*
 * Builds a free-swinging pendulum: the static Initi_Anchor_Box loads the box and stick textures
 * into shared regions, and Create_Joint centers a static box on a point, hangs a dynamic stick
 * from the box's center and pins the two with a revolute joint whose motor is off.
 * Initi_Anchor_Box must be called first, since both sprites read the regions it fills. Physics
 * connectors keep each sprite in step with its body, so the stick's drawn rotation follows the
 * simulation.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Joint 
{
	public static BitmapTextureAtlas mAnchor_Box_Texture ;
	public static TextureRegion mAnchor_Box_TextureRegion;
	public static BitmapTextureAtlas mMoving_Stick_Texture ;
	public static TextureRegion mMoving_Stick_TextureRegion;
	public static float PIXEL_TO_METER_RATIO_DEFAULT = 0.03125f;
	/**
	 * Loads box_stable.png into a 64 by 64 atlas and stick_joint.png into a 32 by 256 atlas under
	 * gfx/, then loads both atlases into the engine's texture manager.
	 */
	public static void Initi_Anchor_Box (Context mContext, Engine mEngine)
	{
		mAnchor_Box_Texture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mAnchor_Box_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAnchor_Box_Texture, mContext,"box_stable.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mAnchor_Box_Texture);
		mMoving_Stick_Texture = new BitmapTextureAtlas(32, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mMoving_Stick_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoving_Stick_Texture, mContext,"stick_joint.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMoving_Stick_Texture);
	}
	
	public float Anchor_Box_x;
	public float Anchor_Box_y;
	public float Anchor_Box_width = Carnival.getx(51);
	public float Anchor_Box_height = Carnival.gety(52);
	
	public int Moving_Stick_x;
	public int Moving_Stick_y;
	public float Moving_Stick_width = Carnival.getx(6);
	public float Moving_Stick_height = Carnival.gety(177);

	/**
	 * Density 10, elasticity 0.2 and friction 0.5 for both bodies; a static body has no mass, so
	 * on the box the density has no effect.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(10, 0.2f, 0.5f);
	
	public Shape Anchor_Box_shape;
	public Shape Moving_Stick_shape;
	
	public void Create_Joint(float pX, float pY, Scene mScene, PhysicsWorld mPhysicsWorld) 
	{
		// Shifts by half the box size so the box is centered on pX, pY.
		Anchor_Box_x = pX-Anchor_Box_width/2;
		Anchor_Box_y = pY-Anchor_Box_height/2;
		
		Anchor_Box_shape = new Sprite(Anchor_Box_x,Anchor_Box_y,Anchor_Box_width,Anchor_Box_height,Joint.mAnchor_Box_TextureRegion);
		final Body Anchor_Box_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Anchor_Box_shape, BodyDef.BodyType.StaticBody, wallFixtureDef);
		Anchor_Box_body.setSleepingAllowed(true);

		float[] centerCoordinates = Anchor_Box_shape.getSceneCenterCoordinates();
		
		float centerX = centerCoordinates[0];
		float centerY = centerCoordinates[1];
		
		// The stick hangs from the anchor box's center
		Moving_Stick_x = (int) centerX;
		Moving_Stick_y = (int) centerY;
		
		// The stick's top-left corner goes at the box center truncated to whole pixels, for
		// example 125.6 becomes 125, and its length extends from there.
		Moving_Stick_shape = new Sprite(Moving_Stick_x,Moving_Stick_y,Moving_Stick_width,Moving_Stick_height,Joint.mMoving_Stick_TextureRegion);
		final Body Moving_Stick_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Moving_Stick_shape, BodyDef.BodyType.DynamicBody, wallFixtureDef);
		mScene.attachChild(Moving_Stick_shape);
		// The box is attached after the stick, so it is drawn over the stick's top end.
		mScene.attachChild(Anchor_Box_shape);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Anchor_Box_shape, Anchor_Box_body, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Moving_Stick_shape, Moving_Stick_body, true, true));
		final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// The pivot is the box body's center, the point where the stick's top-left corner was
		// placed up to truncation, so the stick swings about its end.
		revoluteJointDef.initialize(Anchor_Box_body, Moving_Stick_body, Anchor_Box_body.getWorldCenter());
		// With the motor off, Box2D ignores the speed and torque below, and the stick swings
		// freely about the pivot.
		revoluteJointDef.enableMotor = false;
		revoluteJointDef.motorSpeed = 10;
		revoluteJointDef.maxMotorTorque = 200;
		
		mPhysicsWorld.createJoint(revoluteJointDef);
		

	}
}
