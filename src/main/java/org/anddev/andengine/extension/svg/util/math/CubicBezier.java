/*
 * Turns a cubic Bézier curve into a polyline. cubicBezier samples interior points at evenly spaced
 * parameter values and then adds the end point, while cubicBezierPoint works out one point into a
 * shared static vector. That vector is overwritten on every call, so each sample is copied before
 * it is stored. The start point is never added, only the pSegments - 1 interior points and the
 * end.
 */
package org.anddev.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Contains static methods that help you to translate it's corresponding bezier curve into a finite amount of vertices.
 */
public final class CubicBezier {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================
	private static final Vector2 tmpVec = new Vector2();

	// ===========================================================
	// Constructors
	// ===========================================================

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================

	/** Populates a List with vertices corresponding to a bezier curve. */
	public static final void cubicBezier(final List<Vector2> pVertices, final int pSegments, final Vector2 start, final Vector2 control1, final Vector2 control2, final Vector2 end) {
		if(pSegments != 0){
			// The step is rounded to three decimals: pSegments 3 gives 1000/3 = 333.33, rounded to
			// 333, so the step is 0.333 and the t values are 0.333 and 0.666.
			final float stepsLen = Math.round(1000f/pSegments)/1000f;

			float i = 1f;
			// Runs for i = 1 to pSegments - 1, so a count of zero, one or less makes no interior
			// point.
			while(i < pSegments){
				pVertices.add(cubicBezierPoint(start, control1, control2, end, i*stepsLen).cpy());
				i += 1f;
			}
		}

		// The end is copied directly rather than computed at t = pSegments * step, which after
		// rounding may fall short of 1 (3 * 0.333 = 0.999).
		pVertices.add(end.cpy());
	}

	public static final Vector2 cubicBezierPoint (Vector2 start, Vector2 control1, Vector2 control2, Vector2 end, float t) {
		final float onemint = 1 - t;
		// Bernstein form (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, so t = 0 gives start
		// and t = 1 gives end.
		tmpVec.x = (onemint * onemint * onemint * start.x + 3f * onemint * onemint * t * control1.x + 3f * onemint * t * t * control2.x + t * t * t * end.x);
		tmpVec.y = (onemint * onemint * onemint * start.y + 3f * onemint * onemint * t * control1.y + 3f * onemint * t * t * control2.y + t * t * t * end.y);
		// Returns the shared instance, so a caller must copy it before the next call.
		return tmpVec;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
