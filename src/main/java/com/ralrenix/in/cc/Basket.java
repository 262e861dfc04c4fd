/*
 * Builds a static catching net in the physics world. Initi_mBasket loads the shared net texture
 * and stores the context once. Each Create_Basket call then adds two tilted wall fixtures to one
 * body, attaches a sprite that follows that body, and prepares a horizontal pulse animation that
 * zooming replays. Initi_mBasket must run before Create_Basket, and Create_Basket before zooming,
 * because each step uses fields the earlier one sets.
 */
package com.ralrenix.in.cc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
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
import org.anddev.andengine.util.modifier.IModifier;

public class Basket {
	public static Carnival context;

	public static BitmapTextureAtlas mBasket_BitmapTextureAtlas;
	public static TextureRegion mBasket_TextureRegion;

	public float x, y;

	/**
	 * Converts pixels to meters: createBody multiplies body positions by it, so a centre of (320,
	 * 240) px becomes (10, 7.5) m.
	 */
	public static float PIXEL_TO_METER_RATIO_DEFAULT = (1.0f / 32.0f);

	/**
	 * Evaluated once when the class loads, so these meter sizes keep whatever Carnival.getx and
	 * gety returned at that moment; if getx(59) gave 64, the width would be 2 m.
	 */
	public static float mBasket_width = Carnival.getx(59) * PIXEL_TO_METER_RATIO_DEFAULT;
	public static float mBasket_height = Carnival.gety(54) * PIXEL_TO_METER_RATIO_DEFAULT;
	public SequenceEntityModifier entityModifier;
	public Shape mBasket_shape;

	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0.5f,
			0.5f, 0.5f);

	public static void Initi_mBasket(final Carnival mContext, final Engine mEngine) {
		context = mContext;
		mBasket_BitmapTextureAtlas = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBasket_TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBasket_BitmapTextureAtlas, mContext,
						"net.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBasket_BitmapTextureAtlas);
	}

	/**
	 * Requires Create_Basket to have run first, since both mBasket_shape and entityModifier are
	 * set there. The modifier is reset first, so it zooms again after an earlier zoom finished.
	 */
	public void zooming() {
		entityModifier.reset();
		mBasket_shape.registerEntityModifier(entityModifier);
	}

	/**
	 * x1 and y1 are the basket centre in pixels. The sprite is placed at the derived top-left x
	 * and y, and the body at the centre.
	 */
	public void Create_Basket(final float x1, final float y1, Scene mScene,
			PhysicsWorld mPhysicsWorld) {

		// The sprite needs its top-left corner, so half the pixel size is subtracted from the
		// given centre.
		x = x1 - Carnival.getx(59) / 2;
		y = y1 - Carnival.gety(54) / 2;

		// The sequence first stretches the sprite to 1.2 times its width over 0.2 s, then shrinks
		// it back over another 0.2 s; the height stays at 1.0 throughout.
		this.entityModifier = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier, final IEntity pItem) {
						context.runOnUiThread(new Runnable() {
							public void run() {

							}
						});
					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pEntityModifier,
							final IEntity pEntity) {
						context.runOnUiThread(new Runnable() {
							public void run() {

							}
						});
					}
				},
				// Catcher zooming
				new ScaleModifier(.2f, 1.0f, 1.2f, 1.0f, 1.0f),
				new ScaleModifier(.2f, 1.2f, 1.0f, 1.0f, 1.0f));

		// A fresh BodyDef keeps Box2D's default static type, so gravity and impacts never move the
		// net.
		BodyDef myBodyDef = new BodyDef();

		ArrayList<FixtureDef> allFixture = new ArrayList<FixtureDef>();

		// fAng: tilt of the side walls in radians (about 12 degrees)
		float offset = mBasket_width, FixThick = mBasket_width * 0.05f, FixHeight = mBasket_height * 0.5f, fAng = 0.20933333f, a=0.0f;

		// Each wall is a box FixThick half-wide and FixHeight half-tall, centred 0.4 of the basket
		// width left or right of the body origin; the y offset works out to zero, and the two
		// walls are rotated by opposite angles. With a 2 m width, the walls sit at ±0.8 m, each
		// 0.2 m thick and as tall as the basket.
		PolygonShape newPolygonShape = new PolygonShape();
		FixtureDef fixture = new FixtureDef();
		newPolygonShape.setAsBox(FixThick, FixHeight, new Vector2(
				-offset / 2.5f,
				(mBasket_height * 0.5f) - (mBasket_height / 2)), -fAng);
		fixture.shape = newPolygonShape;
		allFixture.add(fixture);

		PolygonShape newPolygonShape1 = new PolygonShape();
		FixtureDef fixture1 = new FixtureDef();
		newPolygonShape1.setAsBox(FixThick, FixHeight, new Vector2(
				offset / 2.5f,
				(mBasket_height * 0.5f) - (mBasket_height / 2)), fAng);
		fixture1.shape = newPolygonShape1;
		allFixture.add(fixture1);

		myBodyDef.position.set(x1, y1);
		myBodyDef.angle = a;

		// createBody scales myBodyDef.position from pixels to meters in place, so the centre set
		// above must stay in pixels.
		Body body = createBody(mPhysicsWorld, myBodyDef);
		for (int i = 0; i < allFixture.size(); i++) {
			body.createFixture(allFixture.get(i));
			// Box2D copies the shape into the fixture, so the native PolygonShape can be freed
			// right after createFixture.
			allFixture.get(i).shape.dispose();
		}

		// Lets any code holding this Body get back to the Basket instance.
		body.setUserData(this);

		mBasket_shape = new Sprite(x, y, Carnival.getx(59), Carnival.gety(54),
				mBasket_TextureRegion);
		mScene.attachChild(mBasket_shape);
		// Z-index 1, with the sortChildren call below, draws the net in front of children with a
		// lower index, such as balls at 0.
		mBasket_shape.setZIndex(1);
		// The connector copies the body's position and rotation onto the sprite on each physics
		// update, keeping the picture aligned with the walls.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mBasket_shape, body, true, true));
		mScene.sortChildren();
	}

	/**
	 * Mutates the caller's BodyDef by scaling its position before the body is created, so passing
	 * the same BodyDef twice would shrink the position twice.
	 */
	public static Body createBody(PhysicsWorld pPhysicsWorld, BodyDef bodyDef) {

		bodyDef.position.scl(PIXEL_TO_METER_RATIO_DEFAULT);

		Body boxBody = pPhysicsWorld.createBody(bodyDef);
		return boxBody;
	}
}
