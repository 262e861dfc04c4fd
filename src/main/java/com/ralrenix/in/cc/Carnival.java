/*
 * Builds a physics game scene and runs its shooting and scoring. AndEngine calls onLoadEngine,
 * onLoadResources and onLoadScene in that order, so the Initi_ loaders run before any Create_
 * call. The scene step makes a Box2D world with downward gravity, loads level.svg into it and
 * places the cannon, the ball, the basket with its target, and the props. Touches re-aim the
 * cannon, and a lift throws the ball from the cannon's mouth. The world reports contacts to
 * beginContact, which counts ball-target hits in the static scoreno.
 */
package com.ralrenix.in.cc;

import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGElement;
import org.anddev.andengine.extension.svg.SVGLoader;
import org.anddev.andengine.extension.svg.util.exception.SVGLoadException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: aim the cannon with a finger, lift it to fire the ball into the net. The
 * layout is designed on a 480x320 landscape screen; the camera keeps that size and
 * FillResolutionPolicy stretches it over the display, so a design pixel is a scene pixel and getx
 * and gety hand it on as it is.
 */
public class Carnival extends BaseGameActivity implements IOnSceneTouchListener, ContactListener {
	/**
	 * The camera's size in scene pixels; every design coordinate in onLoadScene lies in this 480
	 * by 320 space.
	 */
	private static final float CAMERA_WIDTH = 480, CAMERA_HEIGHT = 320;
	/** The ball's speed as it leaves the cannon, in meters per second. */
	private static final float SHOT_SPEED = 15;

	/**
	 * Static, so every instance of the activity shares it; it only grows in beginContact and the
	 * shown code never resets it.
	 */
	public static int scoreno;

	/**
	 * Created in onLoadScene; it stays null until then.
	 */
	PhysicsWorld mPhysicsWorld;
	/**
	 * These game objects are assigned only in onLoadScene, and the touch and contact handlers read
	 * mCannon, mBall and mBasket without null checks.
	 */
	Cannon mCannon;
	Dynamic_Ball mBall;
	Basket mBasket;
	Stable_Box mStable_Box;
	Stable_Drum mStable_Drum;
	Dynamic_Box mDynamic_Box;
	Dynamic_Drum mDynamic_Drum;
	Dynamic_Stick mDynamic_Stick;
	Fan mFan;
	Joint mJoint;
	Rope mRope;
	Ring mRing;

	public static float getx(final float pX) {
		return pX;
	}

	public static float gety(final float pY) {
		return pY;
	}

	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true argument asks for fullscreen.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), camera));
	}

	@Override
	public void onLoadResources() {
		// Each class loads its own textures into the engine here, before the scene that uses them
		// is built.
		Basket.Initi_mBasket(this, this.mEngine);
		Cannon.Initi_Cannon(this, this.mEngine);
		Dynamic_Ball.Initi_Dynamic_Ball(this, this.mEngine);
		Dynamic_Box.Initi_Dynamic_Box(this, this.mEngine);
		Dynamic_Drum.Initi_Dynamic_Drum(this, this.mEngine);
		Dynamic_Stick.Initi_Dynamic_Stick(this, this.mEngine);
		Fan.Initi_Anchor_Box(this, this.mEngine);
		Joint.Initi_Anchor_Box(this, this.mEngine);
		Rope.Initi_Rope(this, this.mEngine);
		Ring.Initi_mRing(this, this.mEngine);
		Stable_Box.Initi_Stable_Box(this, this.mEngine);
		Stable_Drum.Initi_Stable_Drum(this, this.mEngine);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		// Gravity is 9.81 along positive y, which points down the screen in scene coordinates. The
		// false argument turns off body sleeping.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// The listener is set before any body exists, so no early ball-target contact is missed.
		this.mPhysicsWorld.setContactListener(this);
		// Registering the world as an update handler steps the simulation on every frame of the
		// scene.
		scene.registerUpdateHandler(this.mPhysicsWorld);
		scene.setOnSceneTouchListener(this);

		final SVGDoc level = new SVGDoc(this, this.mPhysicsWorld, this.mEngine.getTextureManager());
		try {
			// A load failure becomes an unchecked exception, so no half-built level is returned.
			new SVGLoader(level).loadFromAsset("level.svg");
		} catch (final SVGLoadException e) {
			throw new IllegalStateException(e);
		}
		// Elements without a shape are not attached to the scene.
		for (final SVGElement element : level.getElements().values()) {
			if (element.hasShape()) {
				scene.attachChild(element.getShape());
			}
		}

		this.mCannon = new Cannon();
		// The cannon must exist before getCannonMouth, which reads its body.
		this.mCannon.Create_Cannon(this.mCannon.Cannon_x, this.mCannon.Cannon_y, scene, this.mPhysicsWorld);
		// getCannonMouth works in metres, so the mouth is scaled to pixels for Create_Box.
		// Create_Box takes ints, so the position is truncated.
		final Vector2 mouth = this.getCannonMouth().scl(PhysicsVO.METER_TO_PIXEL);
		this.mBall = new Dynamic_Ball();
		this.mBall.Create_Box((int) (mouth.x - getx(14)), (int) (mouth.y - getx(14)), scene, this.mPhysicsWorld);

		this.mBasket = new Basket();
		this.mBasket.Create_Basket(getx(420), gety(140), scene, this.mPhysicsWorld);
		// The target gets no scene, only the world. beginContact finds it by a body whose user
		// data is a Target.
		new Target().Create_Target(getx(420), gety(140), this.mPhysicsWorld);

		this.mStable_Box = new Stable_Box();
		this.mStable_Box.Create_Box(getx(360), gety(276), scene, this.mPhysicsWorld);
		this.mDynamic_Box = new Dynamic_Box();
		this.mDynamic_Box.Create_Box(getx(360), gety(200), scene, this.mPhysicsWorld);
		this.mStable_Drum = new Stable_Drum();
		this.mStable_Drum.Create_Drum(getx(440), gety(283), scene, this.mPhysicsWorld);
		this.mDynamic_Drum = new Dynamic_Drum();
		this.mDynamic_Drum.Create_Drum(getx(440), gety(225), scene, this.mPhysicsWorld);
		this.mDynamic_Stick = new Dynamic_Stick();
		this.mDynamic_Stick.Create_Stick(getx(180), gety(296), scene, this.mPhysicsWorld);
		this.mFan = new Fan();
		this.mFan.Create_Fan(getx(180), gety(200), scene, this.mPhysicsWorld);
		this.mJoint = new Joint();
		this.mJoint.Create_Joint(getx(460), gety(30), scene, this.mPhysicsWorld);
		this.mRope = new Rope();
		this.mRope.Create_Rope(getx(300), gety(30), scene, this.mPhysicsWorld);
		this.mRing = new Ring();
		this.mRing.Create_Ring(getx(240), gety(40), scene, this.mPhysicsWorld);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Pressing and moving aims the cannon at the finger; lifting it fires the ball from the
	 * cannon's mouth along the cannon's angle.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Pressing and dragging both re-aim, so the cannon follows the finger until it is lifted.
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
			final float[] centre = this.mCannon.Cannon_shape.getSceneCenterCoordinates();
			// The result is multiplied by DEGREE_TO_RADIANS, so getAngle's value is taken in
			// degrees. The body keeps its position, and only its angle changes.
			final double angle = PhysicsVO.getAngle(centre[0], centre[1], pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 0);
			this.mCannon.set_Position(this.mCannon.body.getPosition(), (float) angle * PhysicsVO.DEGREE_TO_RADIANS);
		} else if (pSceneTouchEvent.isActionUp()) {
			this.mBall.set_Position(this.getCannonMouth());
			// Clearing the velocity first stops motion left from an earlier shot from adding to
			// the new one.
			this.mBall.body.setLinearVelocity(0, 0);
			// The impulse is the speed times the mass, so the ball leaves at SHOT_SPEED whatever
			// it weighs. For example, a 0.5 kg ball gets an impulse of 7.5 and moves at 7.5 / 0.5
			// = 15 m/s.
			final Vector2 impulse = PhysicsVO.coordinateXY(this.mCannon.body.getAngle(), SHOT_SPEED * this.mBall.body.getMass());
			this.mBall.throw_ball(impulse.x, impulse.y);
		}
		// Returning true consumes every touch event, including ones that neither aim nor fire.
		return true;
	}

	/**
	 * The end of the barrel in meters: half the cannon's length from its centre, along its angle.
	 */
	private Vector2 getCannonMouth() {
		// The body's position is its centre. For example, a 64-pixel-wide cannon puts the mouth 32
		// pixels, converted by PIXEL_TO_METER, from that centre along the body's angle.
		return PhysicsVO.coordinateXY(this.mCannon.body.getAngle(), this.mCannon.Cannon_width / 2 * PhysicsVO.PIXEL_TO_METER)
				.add(this.mCannon.body.getPosition());
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only the menu key is taken, to open the TwitterPost dialog; all other keys get the
		// activity's default handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU) {
			new TwitterPost(this).show();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * Each time the ball reaches the target inside the net, the score goes up and the net zooms.
	 */
	@Override
	public void beginContact(final Contact pContact) {
		final Object a = pContact.getFixtureA().getBody().getUserData();
		final Object b = pContact.getFixtureB().getBody().getUserData();
		// Box2D gives no fixed order for the two fixtures, so both pairings are checked.
		if ((a instanceof Target && b instanceof Dynamic_Ball) || (a instanceof Dynamic_Ball && b instanceof Target)) {
			// Each new contact counts, so a ball that leaves the target and touches it again
			// scores again.
			scoreno++;
			this.mBasket.zooming();
		}
	}

	@Override
	public void endContact(final Contact pContact) {
	}

	@Override
	public void preSolve(final Contact pContact, final Manifold pOldManifold) {
	}

	@Override
	public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
	}
}
