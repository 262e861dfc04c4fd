package com.ralrenix.in.cc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Locale;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game in Robolectric on a 480x320 landscape display and plays the taps given in the
 * "taps" property ("x,y x,y ...", scene pixels): each is pressed and lifted there, then the game
 * runs on for four seconds and the score and the objects' places are printed.
 * Run: mvn -q test -Dtest=Play -Dtaps="97,96 400,286"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Play {
	@Test
	public void play() {
		final Carnival game = Robolectric.buildActivity(Carnival.class).setup().get();
		run(2);
		print("start", game);
		// An empty property splits into one empty string, which the check below skips.
		for (final String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!tap.isEmpty()) {
				final String[] xy = tap.split(",");
				// Each tap must be "x,y"; anything else throws.
				tap(game, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				run(4);
				print("tap " + tap, game);
			}
		}
	}

	/** Lets the game run on for a while. */
	static void run(final double pSeconds) {
		// Advances the main looper's clock and runs what falls due in that time, which is what
		// ticks the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** Presses and lifts the finger at a point in scene pixels. */
	static void tap(final Carnival pGame, final float pX, final float pY) {
		// Nothing runs between the press and the lift, so both reach the game before its next
		// tick.
		touch(pGame, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pGame, MotionEvent.ACTION_UP, pX, pY);
	}

	/** Hands the game's view a touch at a point in scene pixels. */
	static void touch(final Carnival pGame, final int pAction, final float pX, final float pY) {
		final View view = pGame.findViewById(android.R.id.content);
		final long now = SystemClock.uptimeMillis();
		// Scene pixels are scaled by the view's size over Carnival.getx(480) and
		// Carnival.gety(320), so a tap lands on the same scene point on any display. Sent to the
		// decor view so it passes through the whole view tree.
		pGame.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, pAction,
				pX * view.getWidth() / Carnival.getx(480), pY * view.getHeight() / Carnival.gety(320), 0));
	}

	static void print(final String pWhen, final Carnival pGame) {
		System.out.println(pWhen + ": score " + Carnival.scoreno);
		place("ball", pGame.mBall.ball);
		place("cannon", pGame.mCannon.Cannon_shape);
		place("net", pGame.mBasket.mBasket_shape);
		place("fixed box", pGame.mStable_Box.Stable_Box_shape);
		place("fixed drum", pGame.mStable_Drum.Stable_Drum_shape);
		place("movable box", pGame.mDynamic_Box.Dynamic_Box_shape);
		place("movable drum", pGame.mDynamic_Drum.Dynamic_Drum_shape);
		place("movable stick", pGame.mDynamic_Stick.Dynamic_Stick_shape);
		place("fan wing", pGame.mFan.Moving_Stick_shape);
		place("pendulum box", pGame.mJoint.Anchor_Box_shape);
		place("pendulum stick", pGame.mJoint.Moving_Stick_shape);
		place("rope box", pGame.mRope.Anchor_Box_shape);
		place("rope end", pGame.mRope.Moving_Stick_shape);
		place("ring", pGame.mRing.ring);
	}

	private static void place(final String pName, final Shape pShape) {
		// Scene centre, so the parents' transforms and the shape's own rotation are included.
		final float[] centre = pShape.getSceneCenterCoordinates();
		// Locale.ROOT keeps the decimal point a dot whatever the default locale.
		System.out.println(String.format(Locale.ROOT, "  %-15s centre %6.1f,%6.1f  rotation %7.1f", pName, centre[0], centre[1], pShape.getRotation()));
	}
}
