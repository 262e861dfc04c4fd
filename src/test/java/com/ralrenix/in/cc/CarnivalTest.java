package com.ralrenix.in.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game as the app runs it: started, played with touches through its view, ticked on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class CarnivalTest {
	private Carnival mGame;

	@Before
	public void start() {
		// scoreno is static and outlives each test, so it is reset before the activity starts.
		Carnival.scoreno = 0;
		this.mGame = Robolectric.buildActivity(Carnival.class).setup().get();
	}

	@Test
	public void startsWithEveryObjectOnTheLevel() {
		final Scene scene = this.mGame.getEngine().getScene();
		for (final Shape shape : new Shape[] { this.mGame.mCannon.Cannon_shape, this.mGame.mCannon.Cannon_part1, this.mGame.mCannon.Cannon_part2,
				this.mGame.mBall.ball, this.mGame.mBasket.mBasket_shape, this.mGame.mStable_Box.Stable_Box_shape, this.mGame.mStable_Drum.Stable_Drum_shape,
				this.mGame.mDynamic_Box.Dynamic_Box_shape, this.mGame.mDynamic_Drum.Dynamic_Drum_shape, this.mGame.mDynamic_Stick.Dynamic_Stick_shape,
				this.mGame.mFan.Anchor_Box_shape, this.mGame.mFan.Moving_Stick_shape, this.mGame.mJoint.Anchor_Box_shape, this.mGame.mJoint.Moving_Stick_shape,
				this.mGame.mRope.Anchor_Box_shape, this.mGame.mRope.Moving_Stick_shape, this.mGame.mRing.ring, this.mGame.mRing.ring_front }) {
			assertSame(scene, shape.getParent());
		}
		// 18 objects' shapes, five more rope links and the level's ground and two walls
		assertEquals(26, scene.getChildCount());
		assertEquals(0, Carnival.scoreno);
		// the ball drops from the cannon's mouth onto the level's ground
		Play.run(2);
		// Ground line at 302, as for the stick below, less the ball's 14-pixel half-height.
		assertCentre(this.mGame.mBall.ball, 62, 302 - 14);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi") // the game plays the same on any display
	public void aimsAtTheFingerFiresOnLiftingItAndScoresOnEveryCatch() {
		Play.run(2);
		// A shot at this point misses the net, so the score stays 0.
		Play.tap(this.mGame, 400, 286);
		Play.run(4);
		assertEquals(0, Carnival.scoreno);

		Play.touch(this.mGame, MotionEvent.ACTION_DOWN, 300, 100);
		Play.touch(this.mGame, MotionEvent.ACTION_MOVE, 97, 96);
		// Finger at (97, 96) seen from (31, 286): dx 66, dy -190, length about 201.1. The sine is
		// negative because y grows downwards.
		final float angle = this.mGame.mCannon.body.getAngle();
		// from the cannon's centre (31, 286) towards the finger; getAngle goes from its first point to its second
		assertEquals(0, PhysicsVO.getAngle(0, 0, 10, 0, 0), 0);
		assertEquals(66 / Math.hypot(66, 190), Math.cos(angle), 0.005);
		assertEquals(-190 / Math.hypot(66, 190), Math.sin(angle), 0.005);

		Play.touch(this.mGame, MotionEvent.ACTION_UP, 97, 96);
		final Vector2 velocity = this.mGame.mBall.body.getLinearVelocity();
		assertEquals(15, velocity.len(), 0.01);
		// atan2 gives about -1.237 here. The body angle is one turn more, about 5.046, hence the
		// added 2π.
		assertEquals(angle, Math.atan2(velocity.y, velocity.x) + 2 * Math.PI, 0.001);
		// from the cannon's mouth, half its length from its centre
		final Vector2 mouth = this.mGame.mBall.body.getPosition().cpy().scl(32);
		assertEquals(31 + 31 * Math.cos(angle), mouth.x, 0.01);
		assertEquals(286 + 31 * Math.sin(angle), mouth.y, 0.01);

		for (int score = 1; score <= 2; score++) {
			float zoom = 1;
			// 80 steps of 0.05 s make the same four seconds as Play.run(4). The net's scale is
			// sampled at each step so its brief zoom to 1.2 is caught; it must be back at 1 by the
			// end.
			for (int i = 0; i < 80; i++) {
				Play.run(0.05);
				zoom = Math.max(zoom, this.mGame.mBasket.mBasket_shape.getScaleX());
			}
			assertEquals(score, Carnival.scoreno);
			assertEquals(1.2f, zoom, 0.05f);
			assertEquals(1, this.mGame.mBasket.mBasket_shape.getScaleX(), 0);
			// The cannon keeps its aim, so a tap at the same point fires again for the next catch.
			Play.tap(this.mGame, 97, 96);
		}
	}

	@Test
	public void obstaclesTurnHangAndRestWhileTheFixedOnesStay() {
		final Shape[] fixed = { this.mGame.mStable_Box.Stable_Box_shape, this.mGame.mStable_Drum.Stable_Drum_shape, this.mGame.mJoint.Anchor_Box_shape,
				this.mGame.mRope.Anchor_Box_shape, this.mGame.mRing.ring };
		Play.run(0.1);
		final float[][] places = new float[fixed.length][];
		for (int i = 0; i < fixed.length; i++) {
			places[i] = fixed[i].getSceneCenterCoordinates();
		}
		// the rope's links hang end to end: each one's bottom end stays on the next one's top end
		final Scene scene = this.mGame.getEngine().getScene();
		int box = 0;
		// The rope's six links are the six children just before its box, each one above the next.
		while (scene.getChild(box) != this.mGame.mRope.Anchor_Box_shape) {
			box++;
		}
		for (int t = 0; t < 30; t++) {
			Play.run(0.1);
			for (int i = box - 6; i < box - 1; i++) {
				final float[] bottom = end((Shape) scene.getChild(i), 15), top = end((Shape) scene.getChild(i + 1), -15);
				// Checked every 0.1 s for three seconds, to within a pixel.
				assertEquals(0, Math.hypot(bottom[0] - top[0], bottom[1] - top[1]), 1);
			}
		}
		for (int i = 0; i < fixed.length; i++) {
			assertCentre(fixed[i], places[i][0], places[i][1]);
		}
		final float turned = this.mGame.mFan.Moving_Stick_shape.getRotation();
		Play.run(1);
		// the fan's motor turns its wing at 10 rad/s
		assertEquals(Math.toDegrees(10), this.mGame.mFan.Moving_Stick_shape.getRotation() - turned, 20);

		// the pendulum's stick and the rope's last link hang below their boxes
		assertCentre(this.mGame.mJoint.Moving_Stick_shape, 460, 30 + 177 / 2f, 5);
		// Six 30-pixel links from y = 30 end at 210. The last link's centre is half a link above
		// that: 195.
		assertCentre(this.mGame.mRope.Moving_Stick_shape, 300, 30 + 6 * 30 - 15, 8);
		// the movable box, drum and stick lie on the fixed box, the fixed drum and the ground
		assertCentre(this.mGame.mDynamic_Box.Dynamic_Box_shape, 360, 276 - 26 - 26);
		assertCentre(this.mGame.mDynamic_Drum.Dynamic_Drum_shape, 440, 283 - 18.5f - 18.5f);
		assertCentre(this.mGame.mDynamic_Stick.Dynamic_Stick_shape, 180, 302 - 3);
		assertTrue(this.mGame.mDynamic_Box.body.getLinearVelocity().len() < 0.01f);
	}

	/** The scene point pDY pixels below the shape's centre, turned with it. */
	private static float[] end(final Shape pShape, final float pDY) {
		final float[] centre = pShape.getSceneCenterCoordinates();
		final double angle = Math.toRadians(pShape.getRotation());
		// Rotation is clockwise in degrees with y down. So a point pDY below the centre, turned by
		// θ, lies at (-pDY sin θ, pDY cos θ) from it.
		return new float[] { (float) (centre[0] - pDY * Math.sin(angle)), (float) (centre[1] + pDY * Math.cos(angle)) };
	}

	private static void assertCentre(final Shape pShape, final float pX, final float pY) {
		// One pixel of slack.
		assertCentre(pShape, pX, pY, 1);
	}

	private static void assertCentre(final Shape pShape, final float pX, final float pY, final float pDelta) {
		final float[] centre = pShape.getSceneCenterCoordinates();
		assertEquals(pX, centre[0], pDelta);
		assertEquals(pY, centre[1], pDelta);
	}
}
