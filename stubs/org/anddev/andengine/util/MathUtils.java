/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.util;

public class MathUtils {
	public static float degToRad(final float pDegrees) {
		return pDegrees * (float) Math.PI / 180;
	}

	public static float radToDeg(final float pRadians) {
		return pRadians * 180 / (float) Math.PI;
	}
}
