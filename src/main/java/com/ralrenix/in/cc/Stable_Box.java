/*
 * Loads one shared texture for an immovable box obstacle and places instances of it in an
 * AndEngine scene, each backed by a Box2D static body. Initi_Stable_Box fills the static texture
 * fields and must run before any Create_Box call, because every sprite reads
 * mStable_Box_TextureRegion. Create_Box takes the box centre, builds the sprite and its body, then
 * attaches the sprite.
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

public class Stable_Box {
	public float Stable_Box_width = Carnival.getx(51);
	public float Stable_Box_height = Carnival.gety(52);
	public float Stable_Box_x, Stable_Box_y;
	public Shape Stable_Box_shape;
	public static BitmapTextureAtlas mStable_Box_Texture;
	public static TextureRegion mStable_Box_TextureRegion;
	/**
	 * Density 1, elasticity 0.2 and friction 0.4, in the order PhysicsFactory.createFixtureDef
	 * takes them.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.2f, 0.4f);

	
	public static void Initi_Stable_Box(Context mContext,Engine mEngine)
	{
		mStable_Box_Texture = new BitmapTextureAtlas(64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is global to the factory, so it is set again here before
		// "box_stable.png" is looked up under it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mStable_Box_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStable_Box_Texture, mContext, "box_stable.png",  0, 0);
		mEngine.getTextureManager().loadTexture(mStable_Box_Texture);
	}
	public void Create_Box(float x,float y,Scene mScene, PhysicsWorld mPhysicsWorld) {
		
		// Sprites are placed by their top-left corner, so half the size is subtracted from the
		// centre; with a width of 50 and an x of 100 the left edge lands at 75.
		Stable_Box_x = x - Stable_Box_width/2;
		Stable_Box_y = y - Stable_Box_height/2;
		Stable_Box_shape = new Sprite(Stable_Box_x,Stable_Box_y,Stable_Box_width, Stable_Box_height,mStable_Box_TextureRegion);
		// A static body is never moved by the simulation, so other bodies collide against the box
		// while it stays put.
		PhysicsFactory.createBoxBody(mPhysicsWorld, Stable_Box_shape, BodyDef.BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild(Stable_Box_shape);
	}
}
