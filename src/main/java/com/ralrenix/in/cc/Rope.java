/*
 * Builds a hanging chain: the static Initi_Rope loads the box and segment textures, and
 * Create_Rope centers a static box on a point and hangs six dynamic segments from its center, each
 * joined to the one before by a revolute joint. Initi_Rope must run first, as the sprites read the
 * regions it fills. One joint definition is refilled for each link, and a running body reference
 * carries the previous link forward, so each new segment hinges to the one above it.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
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

public class Rope 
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
	public static void Initi_Rope (Context mContext, Engine mEngine)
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
	public float Moving_Stick_height = Carnival.gety(30);

	/**
	 * Density 10, elasticity 0.2 and friction 0.5, shared by the box and every segment.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(10, 0.2f, 0.5f);
	
	public Shape Anchor_Box_shape;
	public Shape Moving_Stick_shape;
	
	public void Create_Rope(float pX, float pY, Scene mScene, PhysicsWorld mPhysicsWorld) 
	{
		// Shifts by half the box size so the box is centered on pX, pY.
		Anchor_Box_x = pX-Anchor_Box_width/2;
		Anchor_Box_y = pY-Anchor_Box_height/2;
		Anchor_Box_shape = new Sprite(Anchor_Box_x,Anchor_Box_y,Anchor_Box_width,Anchor_Box_height,Rope.mAnchor_Box_TextureRegion);
		final Body Anchor_Box_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Anchor_Box_shape, BodyDef.BodyType.StaticBody, wallFixtureDef);
		// The box's connector is registered at once, but its sprite is attached to the scene only
		// after the loop.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Anchor_Box_shape, Anchor_Box_body, true, true));

		float[] centerCoordinates = Anchor_Box_shape.getSceneCenterCoordinates();
		
		float centerX = centerCoordinates[0];
		float centerY = centerCoordinates[1];
		
		// Truncated to whole pixels; every segment's x and every later joint anchor are derived
		// from these.
		Moving_Stick_x = (int) centerX;
		Moving_Stick_y = (int) centerY;
		// Starts at the box and moves down the chain, so each joint links a segment to the body
		// just above it.
		Body tmpBody = Anchor_Box_body;
		
		// One definition serves all six joints: initialize overwrites its bodies and anchor on
		// each pass, and createJoint reads it at once.
		final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
				
		// Chain six segments, each jointed to the previous body
		for (int i = 0; i < 6; i++) 
		{
			// Segment i's top edge sits i segment heights below the box center; with height h, the
			// fourth segment, i equal to 3, starts 3h below it.
			Moving_Stick_shape = new Sprite(Moving_Stick_x,Moving_Stick_y + (i*Moving_Stick_height),Moving_Stick_width,Moving_Stick_height,Rope.mMoving_Stick_TextureRegion);
			final Body Moving_Stick_body = PhysicsFactory.createBoxBody(mPhysicsWorld, Moving_Stick_shape, BodyDef.BodyType.DynamicBody, wallFixtureDef);
			mScene.attachChild(Moving_Stick_shape);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Moving_Stick_shape, Moving_Stick_body, true, true));
			
			// The first joint pivots at the box's center, where the first segment's top corner sits;
			// each further one at the middle of the new segment's top end, which is the previous
			// segment's bottom end, so the chain hinges end to end.
			revoluteJointDef.initialize(tmpBody, Moving_Stick_body, i == 0 ? tmpBody.getWorldCenter() : new Vector2(Moving_Stick_x + Moving_Stick_width/2, Moving_Stick_y + (i*Moving_Stick_height)).scl(PIXEL_TO_METER_RATIO_DEFAULT));
			mPhysicsWorld.createJoint(revoluteJointDef);
			// The new segment becomes the parent body for the next joint.
			tmpBody = Moving_Stick_body;
			
		}
		
		// Attached last, so the box draws over the top of the first segment.
		mScene.attachChild(Anchor_Box_shape);

	}

}
