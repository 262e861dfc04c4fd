/*
 * Loads the movable box texture and drops a dynamic box body into the scene with a sprite. The
 * connector keeps the sprite on the body's position and rotation. Initi_Dynamic_Box must run
 * before Create_Box, because the sprite uses the shared texture region.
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

public class Dynamic_Box {

	public static BitmapTextureAtlas mDynamic_Box_Texture;
	public static TextureRegion mDynamic_Box_TextureRegion;

	public float Dynamic_Box_x, Dynamic_Box_y;
	/**
	 * Pixel size used for the sprite and, through createBoxBody, for the body's collision box.
	 */
	public float Dynamic_Box_width = Carnival.getx(51), Dynamic_Box_height = Carnival.gety(52);

	public Shape Dynamic_Box_shape;

	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.2f,	0.4f); //values for Box

	public Body body;

	public static void Initi_Dynamic_Box(final Context mContext,
			final Engine mEngine) {
		mDynamic_Box_Texture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mDynamic_Box_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mDynamic_Box_Texture, mContext, "box_movable.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mDynamic_Box_Texture);
	}

	public void Create_Box(float x, float y, Scene mScene,
			PhysicsWorld mPhysicsWorld) {

		// x and y are the centre; if the width is 51 px, a centre x of 200 gives a top-left x of
		// 174.5.
		this.Dynamic_Box_x = x - Dynamic_Box_width/2;
		this.Dynamic_Box_y = y - Dynamic_Box_height/2;
		Dynamic_Box_shape = new Sprite(this.Dynamic_Box_x,this.Dynamic_Box_y, Dynamic_Box_width, this.Dynamic_Box_height, mDynamic_Box_TextureRegion);
		mScene.attachChild(Dynamic_Box_shape);
		// The body takes its size and centre from the sprite's bounds, so the sprite must be built
		// first.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, Dynamic_Box_shape, BodyDef.BodyType.DynamicBody,	wallFixtureDef); 
		// Lets code holding the Body map it back to this Dynamic_Box.
		body.setUserData(this);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Dynamic_Box_shape, body, true, true));
	}
}
