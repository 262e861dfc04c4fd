package org.anddev.andengine.extension.svg.util.math;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.anddev.andengine.util.MathUtils;

/**
 * Contains static methods that help you to translate it's corresponding formula into a finite amount of vertices.
 */
public final class Ellipse {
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

	/** Populates a List with vertices corresponding to the ellipse's formula. */
	public static final void ellipse(final List<Vector2> pVertices, final int pSegments, final Vector2 center, float rx, float ry, float angle, final float startAngle, final float deltaAngle) {
		// Zero segments would divide by zero. In that case, or with a negative count, only the
		// final point is appended.
		if(pSegments != 0){
			// deltaAngle is in degrees, because ellipsePoint converts currAngle from degrees. For
			// example, 90 over 4 segments steps 22.5.
			final float stepsLen = deltaAngle / pSegments;

			float i = 1f;
			while(i < pSegments){
				pVertices.add(ellipsePoint(center, rx, ry, angle, startAngle + i*stepsLen).cpy());
				i += 1f;
			}
		}

		// The last point uses startAngle + deltaAngle directly, so the arc ends exactly there
		// rather than at an accumulated sum.
		pVertices.add(ellipsePoint(center, rx, ry, angle, startAngle + deltaAngle).cpy());
	}

	/**
	 * angle is the ellipse rotation in radians, passed straight to Math.cos/sin, while currAngle
	 * is in degrees. Returns the shared tmpVec.
	 */
	public static final Vector2 ellipsePoint (Vector2 center, float rx, float ry, float angle, float currAngle) {
		final float cosA = (float) Math.cos(angle);
		final float sinA = (float) Math.sin(angle);

		final float caRad = MathUtils.degToRad(currAngle);

		final float cosCArx = (float) Math.cos(caRad)*rx;
		final float sinCAry = (float) Math.sin(caRad)*ry;

		// Rotates the axis-aligned point (rx·cos, ry·sin) by angle, then moves it by center.
		tmpVec.x = cosA*cosCArx + -sinA*sinCAry + center.x;
		tmpVec.y = sinA*cosCArx + cosA*sinCAry + center.y;
		return tmpVec;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
