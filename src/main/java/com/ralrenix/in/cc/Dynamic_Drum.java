/*
 * Loads the movable drum texture and places a dynamic body with a sprite, which a physics
 * connector keeps in step with the body's position and rotation. Initi_Dynamic_Drum must run
 * before Create_Drum, because the sprite uses the shared texture region.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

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

public class Dynamic_Drum {

	public static BitmapTextureAtlas mDynamic_Drum_Texture;
	public static TextureRegion mDynamic_Drum_TextureRegion;

	public float Dynamic_Drum_x, Dynamic_Drum_y;
	/**
	 * Pixel size shared by the sprite and, through createBoxBody, by the collision shape.
	 */
	public float Dynamic_Drum_width = Carnival.getx(43), Dynamic_Drum_height = Carnival.gety(37);

	public Shape Dynamic_Drum_shape;

	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.2f,	0.4f); //values for Drum

	public Body body;

	public static void Initi_Dynamic_Drum(final Context mContext,
			final Engine mEngine) {
		mDynamic_Drum_Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mDynamic_Drum_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mDynamic_Drum_Texture, mContext, "drum_movable.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mDynamic_Drum_Texture);
	}

	public void Create_Drum(float x, float y, Scene mScene,
			PhysicsWorld mPhysicsWorld) {

		// x and y are the centre; if the width is 43 px, a centre x of 200 gives a top-left x of
		// 178.5.
		this.Dynamic_Drum_x = x - Dynamic_Drum_width/2;
		this.Dynamic_Drum_y = y - Dynamic_Drum_height/2;
		Dynamic_Drum_shape = new Sprite(this.Dynamic_Drum_x,this.Dynamic_Drum_y, Dynamic_Drum_width, this.Dynamic_Drum_height, mDynamic_Drum_TextureRegion);
		mScene.attachChild(Dynamic_Drum_shape);
		// createBoxBody gives the drum a rectangular collision shape matching the sprite's bounds,
		// so the sprite must exist first.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, Dynamic_Drum_shape, BodyDef.BodyType.DynamicBody,	wallFixtureDef); 
		// Lets code holding the Body map it back to this Dynamic_Drum.
		body.setUserData(this);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Dynamic_Drum_shape, body, true, true));
	}


}
