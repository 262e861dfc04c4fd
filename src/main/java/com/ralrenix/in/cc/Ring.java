/*
 * Builds a ring with an open middle: the static Initi_mRing loads a back and a front texture, and
 * Create_Ring makes a Box2D body whose only fixtures are two small boxes at its top and bottom
 * ends, links the back sprite to that body and lays a separate front sprite over it. Initi_mRing
 * must run first, as both sprites read the static regions. The body carries this Ring as user
 * data, so code holding the body can get back to the object.
 */
package com.ralrenix.in.cc;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Ring {

	public static BitmapTextureAtlas mRing_Texture ;
	public static TextureRegion mRing_TextureRegion;
	public static BitmapTextureAtlas mRing_Front_Texture ;
	public static TextureRegion mRing_Front_TextureRegion;
	public static float PIXEL_TO_METER_RATIO_DEFAULT = 0.03125f;
	/**
	 * Loads ring.png and ring_front.png, each into its own 32 by 128 atlas under gfx/, and hands
	 * both atlases to the engine's texture manager.
	 */
	public static void Initi_mRing (Context mContext, Engine mEngine)
	{
		mRing_Texture = new BitmapTextureAtlas(32, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mRing_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRing_Texture, mContext,"ring.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mRing_Texture);
		
		mRing_Front_Texture = new BitmapTextureAtlas(32, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mRing_Front_TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRing_Front_Texture, mContext,"ring_front.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mRing_Front_Texture);
		
	}
	
	public Sprite ring;
	public Sprite ring_front;
	public float mRing_x;
	public float mRing_y;
	/**
	 * The ring's size in meters, the scaled pixel size times 1/32, used to size and place the end
	 * fixtures.
	 */
	public static float mRing_width = Carnival.getx(24) * Ring.PIXEL_TO_METER_RATIO_DEFAULT;
	public static float mRing_height = Carnival.gety(74) * Ring.PIXEL_TO_METER_RATIO_DEFAULT;

	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f);
	public Body body;
	
	public void Create_Ring(float pX, float pY, Scene mScene, PhysicsWorld mPhysicsWorld) 
	{
		mRing_x = pX-mRing_width/2;
		mRing_y = pY-mRing_height/2;
		// The body type is never set, so the body keeps the BodyDef default and is static.
		BodyDef mBodyDef = new BodyDef();

		ArrayList<FixtureDef> allFixture = new ArrayList<FixtureDef>();  //populate this list with your fixtures

		float fAng = 0;
		float a = 0;

			// Two small boxes at the top and bottom ends of the ring
			PolygonShape newPolygonShape = new PolygonShape();
			FixtureDef fixture = new FixtureDef();			
			// setAsBox takes half extents, so each end box is a fifth of the ring's width and
			// height and is centered half the ring's height from the body origin along the local y
			// axis.
			newPolygonShape.setAsBox(mRing_width*0.1f, mRing_height*0.1f,new Vector2(0, mRing_height*0.5f), fAng);
			fixture.shape = newPolygonShape;
			allFixture.add(fixture);
			
			newPolygonShape = new PolygonShape();
			fixture = new FixtureDef();
			newPolygonShape.setAsBox(mRing_width*0.1f, mRing_height*0.1f,new Vector2(0, -mRing_height*0.5f), fAng);
			fixture.shape = newPolygonShape;
			allFixture.add(fixture);
			
			// Set in pixels here; createBody converts it to meters.
			mBodyDef.position.set(pX,pY);
			mBodyDef.angle = a;

			body = createBody(mPhysicsWorld, mBodyDef);

		for(int i=0;i<allFixture.size();i++){
			body.createFixture(allFixture.get(i));
			// Box2D copies the shape into the fixture, so the native PolygonShape can be freed
			// right after; disposing it before createFixture would leave nothing to copy.
			allFixture.get(i).shape.dispose();
		}
    	// Lets any code that holds the body, such as a contact handler, reach this Ring.
    	body.setUserData(this);

		ring = new Sprite(pX, pY,Carnival.getx(24),Carnival.gety(74), mRing_TextureRegion);
		mScene.attachChild(ring);
		// Z-index 0 keeps the back sprite under the front one, and sortChildren applies the order.
		ring.setZIndex(0);
		// Only the back sprite follows the body; the front sprite has no connector and stays where
		// it is placed.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ring, body, true, true));
		mScene.sortChildren();
		
		// The meter sizes divided by the ratio give back pixels, so the front sprite's corner sits
		// half the ring's size up and left of pX and pY.
		ring_front = new Sprite(pX-mRing_width*0.5f/PIXEL_TO_METER_RATIO_DEFAULT, pY-mRing_height*0.5f/PIXEL_TO_METER_RATIO_DEFAULT,Carnival.getx(24),Carnival.gety(74), mRing_Front_TextureRegion);
		mScene.attachChild(ring_front);
		// Z-index 1 draws the front over the back once sortChildren runs again.
		ring_front.setZIndex(1);
		mScene.sortChildren();

	}
	
	/**
	 * Scales the BodyDef position in place by 1/32, so the caller's pixel position becomes meters,
	 * for example (320, 160) becomes (10, 5); calling it twice on one BodyDef scales it twice.
	 */
	public static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyDef pBodyDef)
    {
        // Convert the pixel position to meters
        pBodyDef.position.scl(Ring.PIXEL_TO_METER_RATIO_DEFAULT);

        final Body boxBody = pPhysicsWorld.createBody(pBodyDef);

        return boxBody;
    }
}
