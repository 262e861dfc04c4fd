/*
 * Loads the movable stick texture and places a long, thin dynamic box body with a matching sprite,
 * which a physics connector keeps on the body's position and rotation. Initi_Dynamic_Stick must
 * run before Create_Stick, because the sprite uses the shared texture region.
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

public class Dynamic_Stick {

	public static BitmapTextureAtlas mDynamic_Stick_Texture;
	public static TextureRegion mDynamic_Stick_TextureRegion;

	public float Dynamic_Stick_x, Dynamic_Stick_y;
	/**
	 * A long, flat pixel size; createBoxBody builds a box of the same proportions, so the stick
	 * can tip and roll over edges.
	 */
	public float Dynamic_Stick_width = Carnival.getx(177), Dynamic_Stick_height = Carnival.gety(6);

	public Shape Dynamic_Stick_shape;

	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.2f,	0.4f); //values for stick

	public Body body;

	public static void Initi_Dynamic_Stick(final Context mContext,
			final Engine mEngine) {
		// The atlas is 256 by 32, wider than the atlases of the other movable objects.
		mDynamic_Stick_Texture = new BitmapTextureAtlas(256, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mDynamic_Stick_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mDynamic_Stick_Texture, mContext, "stick_movable.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mDynamic_Stick_Texture);
	}

	public void Create_Stick(float x, float y, Scene mScene,
			PhysicsWorld mPhysicsWorld) {

		// x and y are the centre; if the width is 177 px, a centre x of 200 gives a top-left x of
		// 111.5.
		this.Dynamic_Stick_x = x - Dynamic_Stick_width/2;
		this.Dynamic_Stick_y = y - Dynamic_Stick_height/2;
		Dynamic_Stick_shape = new Sprite(this.Dynamic_Stick_x,this.Dynamic_Stick_y, Dynamic_Stick_width, this.Dynamic_Stick_height, mDynamic_Stick_TextureRegion);
		mScene.attachChild(Dynamic_Stick_shape);
		// The body takes its size and centre from the sprite's bounds, so the sprite is built
		// first.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, Dynamic_Stick_shape, BodyDef.BodyType.DynamicBody,	wallFixtureDef); 
		// Lets code holding the Body map it back to this Dynamic_Stick.
		body.setUserData(this);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Dynamic_Stick_shape, body, true, true));
	}


}
