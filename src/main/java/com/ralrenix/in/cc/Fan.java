/*
 * Builds a motor-driven spinning wing: the static Initi_Anchor_Box loads the hub and wing textures
 * into shared static regions, and each Create_Fan call centers a dynamic wing on a point, puts a
 * small static hub at its center and joins them with a motorized revolute joint. Initi_Anchor_Box
 * must run before any Create_Fan, because both sprites read the regions it fills. Physics
 * connectors make each sprite follow its body, so the drawn wing turns with the simulation.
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

public class Fan 
{
	public static BitmapTextureAtlas mAnchor_Box_Texture ;
	public static TextureRegion mAnchor_Box_TextureRegion;
	public static BitmapTextureAtlas mMoving_Stick_Texture ;
	public static TextureRegion mMoving_Stick_TextureRegion;
	/**
	 * 0.03125 is 1/32, so 32 pixels map to one meter.
	 */
	public static float PIXEL_TO_METER_RATIO_DEFAULT = 0.03125f;
	/**
	 * Loads fan_center.png into a 32 by 32 atlas and fan_wing.png into a 256 by 32 atlas from
	 * gfx/, then hands both atlases to the engine's texture manager; the base path is set before
	 * each createFromAsset because the factory keeps it as shared static state.
	 */
	public static void Initi_Anchor_Box (Context mContext, Engine mEngine)
	{
		mAnchor_Box_Texture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mAnchor_Box_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAnchor_Box_Texture, mContext,"fan_center.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mAnchor_Box_Texture);
		mMoving_Stick_Texture = new BitmapTextureAtlas(256, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mMoving_Stick_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMoving_Stick_Texture, mContext,"fan_wing.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mMoving_Stick_Texture);
	}
	
	public int Anchor_Box_x;
	public int Anchor_Box_y;
	public int Anchor_Box_width = 4;
	public int Anchor_Box_height = 4;
	
	public float Moving_Stick_x;
	public float Moving_Stick_y;
	public float Moving_Stick_width = Carnival.getx(177);
	public float Moving_Stick_height = Carnival.gety(6);

	/**
	 * Density 2, elasticity 0.2 and friction 0.5, used for both the wing and the hub bodies.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(2, 0.2f, 0.5f);
	
	public Shape Anchor_Box_shape;
	public Shape Moving_Stick_shape;
	
	public void Create_Fan(float pX, float pY, Scene mScene, PhysicsWorld mPhysicsWorld) 
	{
		// Offsets by half the size so the wing's center lands on pX, pY; for example pX 200 and a
		// width of 160 give a left edge of 120.
		Moving_Stick_x = pX-Moving_Stick_width/2;
		Moving_Stick_y = pY-Moving_Stick_height/2;
		Moving_Stick_shape = new Sprite(Moving_Stick_x, Moving_Stick_y,Moving_Stick_width,Moving_Stick_height,Fan.mMoving_Stick_TextureRegion);
		final Body Moving_Stick_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Moving_Stick_shape, BodyDef.BodyType.DynamicBody, wallFixtureDef);
		Moving_Stick_body.setSleepingAllowed(true);
		mScene.attachChild(Moving_Stick_shape);

		float[] centerCoordinates = Moving_Stick_shape.getSceneCenterCoordinates();
		
		float centerX = centerCoordinates[0];
		float centerY = centerCoordinates[1];
		
		// The fixed hub sits at the wing's center
		Anchor_Box_x = (int) centerX;
		Anchor_Box_y = (int) centerY;
		
		// The hub's top-left corner, not its center, is placed at the wing center truncated to
		// whole pixels, and it is 4 by 4 pixels.
		Anchor_Box_shape = new Sprite(Anchor_Box_x,Anchor_Box_y,Anchor_Box_width,Anchor_Box_height,Fan.mAnchor_Box_TextureRegion);
		final Body Anchor_Box_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Anchor_Box_shape, BodyDef.BodyType.StaticBody, wallFixtureDef);
		Anchor_Box_body.setSleepingAllowed(false);
		mScene.attachChild(Anchor_Box_shape);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Anchor_Box_shape, Anchor_Box_body, true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Moving_Stick_shape, Moving_Stick_body, true, true));
		final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// The pivot is the wing body's own center, so the wing spins about its middle.
		revoluteJointDef.initialize(Anchor_Box_body, Moving_Stick_body, Moving_Stick_body.getWorldCenter());
		// Box2D drives the wing at 10 radians per second, applying at most 100 torque units to
		// reach that speed.
		revoluteJointDef.enableMotor = true;
		revoluteJointDef.motorSpeed = 10;
		revoluteJointDef.maxMotorTorque = 100;
		
		mPhysicsWorld.createJoint(revoluteJointDef);
		

	}
}
