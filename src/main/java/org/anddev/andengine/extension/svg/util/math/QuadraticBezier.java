package org.anddev.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Contains static methods that help you to translate it's corresponding bezier curve into a finite amount of vertices.
 */
public final class QuadraticBezier {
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
	public static final void quadraticBezier(final List<Vector2> pVertices, final int pSegments, final Vector2 start, final Vector2 control, final Vector2 end){

		// Zero segments would divide by zero. A zero or negative count adds only the end point.
		if(pSegments != 0){
			// The step is rounded to three decimals. For example, 6 segments give 0.167, so the
			// last interior t is 0.835, not 5/6.
			final float stepsLen = Math.round(1000f/pSegments)/1000f;

			float i = 1f;
			while(i < pSegments){
				// cpy() is needed because quadraticBezierPoint returns one shared vector
				// overwritten on each call. The start point is never added.
				pVertices.add(quadraticBezierPoint(start, control, end, i*stepsLen).cpy());
				i += 1f;
			}
		}

		// The end point is copied exactly, so the curve ends on it regardless of step rounding.
		pVertices.add(end.cpy());
	}

	/**
	 * Returns the shared tmpVec, not a new vector. Copy it before calling again.
	 */
	public static final Vector2 quadraticBezierPoint (Vector2 start, Vector2 control, Vector2 end, float t) {
		final float onemint = 1 - t;
		tmpVec.x = (onemint * onemint * start.x + 2f * onemint * t * control.x + t * t * end.x);
		tmpVec.y = (onemint * onemint * start.y + 2f * onemint * t * control.y + t * t * end.y);
		return tmpVec;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
