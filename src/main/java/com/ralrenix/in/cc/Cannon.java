/*
 * Loads three cannon textures and places a cannon made of three sprites. Only the middle sprite is
 * tied to a static sensor body, which set_Position can move. Initi_Cannon must run before
 * Create_Cannon, because the sprites use its texture regions, and Create_Cannon must run before
 * set_Position, because it sets body. Attaching part1, then the main shape, then part2 draws part2
 * on top and part1 underneath.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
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

public class Cannon {

	public static BitmapTextureAtlas mCannon_Texture;
	public static TextureRegion mCannon_TextureRegion;

	public static BitmapTextureAtlas mCannon_part1_Texture;
	public static TextureRegion mCannon_part1_TextureRegion;

	public static BitmapTextureAtlas mCannon_part2_Texture;
	public static TextureRegion mCannon_part2_TextureRegion;

	/**
	 * Create_Cannon overwrites both values with its arguments.
	 */
	public float Cannon_x = 0, Cannon_y = Carnival.gety(270);
	public float Cannon_width = Carnival.getx(62), Cannon_height = Carnival.gety(32);

	public Shape Cannon_shape, Cannon_part1, Cannon_part2;
	/**
	 * Zero density, elasticity and friction; Create_Cannon marks this fixture as a sensor before
	 * using it.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
	public Body body;

	public static void Initi_Cannon(final Context mContext, final Engine mEngine) {

		mCannon_Texture = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mCannon_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCannon_Texture, mContext, "cannon.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mCannon_Texture);

		mCannon_part1_Texture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mCannon_part1_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCannon_part1_Texture, mContext,
						"cannon_part1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mCannon_part1_Texture);

		mCannon_part2_Texture = new BitmapTextureAtlas(64, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mCannon_part2_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCannon_part2_Texture, mContext,
						"cannon_part2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mCannon_part2_Texture);
	}

	public void Create_Cannon(float x, float y, Scene mScene,
			PhysicsWorld mPhysicsWorld) {
		// A sensor fixture reports contacts but applies no collision response, so other bodies
		// pass through the cannon.
		wallFixtureDef.isSensor = true;
		this.Cannon_x = x;
		this.Cannon_y = y;
		// Unlike Basket, x and y are the top-left corner here, and all three sprites share it,
		// except part2, which is offset by gety(15) in y.
		Cannon_part1 = new Sprite(this.Cannon_x, this.Cannon_y,
				Carnival.getx(72), Carnival.gety(35), mCannon_part1_TextureRegion);
		mScene.attachChild(Cannon_part1);
		Cannon_shape = new Sprite(this.Cannon_x, this.Cannon_y, Cannon_width,
				Cannon_height, mCannon_TextureRegion);
		// The box body takes its size and placement from Cannon_shape's bounds, so the sprite must
		// be built first.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, Cannon_shape,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		mScene.attachChild(Cannon_shape);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				Cannon_shape, body, true, true));

		// part2 gets no physics connector, so, like part1, it stays where it was created when the
		// body moves.
		Cannon_part2 = new Sprite(this.Cannon_x, this.Cannon_y + Carnival.gety(15),
				Carnival.getx(50), Carnival.gety(26),  mCannon_part2_TextureRegion);
		mScene.attachChild(Cannon_part2);
	}

	/**
	 * v is in Box2D meters and ang in radians; setTransform teleports the body, and only
	 * Cannon_shape follows it through the connector.
	 */
	public void set_Position(final Vector2 v, float ang) {
		this.body.setTransform(v, ang);
	}

}
