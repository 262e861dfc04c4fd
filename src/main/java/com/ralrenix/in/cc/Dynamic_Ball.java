/*
 * Loads the ball texture and spawns a dynamic circle body with a sprite that mirrors it. Callers
 * can then teleport the ball or launch it with an impulse. Initi_Dynamic_Ball must run first, and
 * Create_Box must run before set_Position or throw_ball, which both dereference body.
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

public class Dynamic_Ball {

	public static BitmapTextureAtlas mDynamic_Ball_Texture;
	public static TextureRegion mDynamic_Ball_TextureRegion;
	/**
	 * Static and reassigned on every Create_Box, so all balls share one diameter.
	 */
	public static float ballwidth;

	public int Dynamic_Ball_x, Dynamic_Ball_y;
	public boolean shot;
	public static float PIXEL_TO_METER_RATIO_DEFAULT = (1.0f / 32.0f);
	public Shape Dynamic_Ball_shape;

	/**
	 * Density 2, elasticity 0.3, friction 0.2: heavier and bouncier than the boxes, drums and
	 * sticks, which use 1, 0.2 and 0.4.
	 */
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(2f, 0.3f,
			0.2f);

	public Sprite ball;
	public Body body;

	public static void Initi_Dynamic_Ball(final Context mContext,
			final Engine mEngine) {
		mDynamic_Ball_Texture = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mDynamic_Ball_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mDynamic_Ball_Texture, mContext, "ball.png",
						0, 0);
		mEngine.getTextureManager().loadTexture(mDynamic_Ball_Texture);
	}

	public void Create_Box(final int x, final int y, Scene mScene,
			PhysicsWorld mPhysicsWorld) {
		shot = true;
		ballwidth = Carnival.getx(28);
		// x and y are the sprite's top-left corner in pixels, unlike Basket, which takes a centre.
		ball = new Sprite(x, y, ballwidth, ballwidth, mDynamic_Ball_TextureRegion);
		mScene.attachChild(ball);
		// Z-index 0 keeps the ball behind a Basket at z-index 1 once the children are sorted.
		ball.setZIndex(0);
		body = PhysicsFactory.createCircleBody(mPhysicsWorld, ball,
				BodyDef.BodyType.DynamicBody, wallFixtureDef);
		body.setUserData(this);
		mScene.sortChildren();
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, body,
				true, true));
	}

	public void set_Position(final Vector2 v) {
		// Keeps the current angle, so only the position changes; v must be in meters.
		this.body.setTransform(v, this.body.getAngle());
	}

	public void throw_ball(final float impulse_x, final float impulse_y) {
		shot = true;
		// The impulse acts at the body's origin in world space, the circle's centre, so it changes
		// the velocity without adding spin; the final true wakes a sleeping body.
		body.applyLinearImpulse(impulse_x, impulse_y,
				body.getWorldPoint(new Vector2(0, 0)).x,
				body.getWorldPoint(new Vector2(0, 0)).y, true);
	}
}
