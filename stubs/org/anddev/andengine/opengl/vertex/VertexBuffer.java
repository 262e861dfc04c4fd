/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

public class VertexBuffer {
	protected final int[] mBufferData;
	private final FastFloatBuffer mFloatBuffer;
	private boolean mHardwareBufferNeedsUpdate = true;

	/**
	 * Draw type ignored, unlike AndEngine.
	 */
	public VertexBuffer(final int pCapacity, final int pDrawType) {
		mBufferData = new int[pCapacity];
		mFloatBuffer = new FastFloatBuffer(pCapacity);
	}

	public FastFloatBuffer getFloatBuffer() {
		return mFloatBuffer;
	}

	public void setHardwareBufferNeedsUpdate() {
		mHardwareBufferNeedsUpdate = true;
	}
}
