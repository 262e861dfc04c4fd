/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.util;

public class FastFloatBuffer {
	private final float[] mFloats;
	private int mPosition;

	public FastFloatBuffer(final int pCapacity) {
		mFloats = new float[pCapacity];
	}

	public void position(final int pPosition) {
		mPosition = pPosition;
	}

	public void put(final int[] pRawFloatBits) {
		for (final int bits : pRawFloatBits) {
			mFloats[mPosition++] = Float.intBitsToFloat(bits);
		}
	}
}
