/*
 * Loads a shared texture for a fixed drum obstacle and drops drums into an AndEngine scene, each
 * with a Box2D static body. The static texture fields are shared by all instances and set by
 * Initi_Stable_Drum, which has to be called before Create_Drum, or the sprite would get a null
 * region. Create_Drum works from a centre point, creates the body from the sprite's bounds and
 * then adds the sprite to the scene.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stable_Drum {
	public float Stable_Drum_width = Carnival.getx(43);
	public float Stable_Drum_height = Carnival.gety(37);
	public float Stable_Drum_x, Stable_Drum_y;
	public Shape Stable_Drum_shape;
	public static BitmapTextureAtlas mStable_Drum_Texture;
	public static TextureRegion mStable_Drum_TextureRegion;
	/**
	 * Arguments are density 1, elasticity 0.2 and friction 0.4; each drum instance holds its own
	 * copy of this definition.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.2f, 0.4f);

	
	public static void Initi_Stable_Drum(Context mContext,Engine mEngine)
	{
		// The 64 by 64 atlas holds only the drum image, placed at its top-left corner by the
		// createFromAsset call below.
		mStable_Drum_Texture = new BitmapTextureAtlas(64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mStable_Drum_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStable_Drum_Texture, mContext, "drum_stable.png",  0, 0);
		mEngine.getTextureManager().loadTexture(mStable_Drum_Texture);
	}
	public void Create_Drum(float x,float y,Scene mScene, PhysicsWorld mPhysicsWorld) {
		
		// The centre is turned into a top-left corner; a height of 40 with y of 200 puts the top
		// at 180.
		Stable_Drum_x = x - Stable_Drum_width/2;
		Stable_Drum_y = y - Stable_Drum_height/2;
		Stable_Drum_shape = new Sprite(Stable_Drum_x,Stable_Drum_y,Stable_Drum_width, Stable_Drum_height,mStable_Drum_TextureRegion);
		// createBoxBody gives a rectangle matching the sprite bounds, so the drum collides as a
		// box and stays fixed in place.
		PhysicsFactory.createBoxBody(mPhysicsWorld, Stable_Drum_shape, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild(Stable_Drum_shape);
	}

}
