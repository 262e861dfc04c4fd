/*
 * Holds the vertex data of one triangle: six floats, an x and y for each of three vertices. update
 * writes them as raw int bits into the int array, copies that array into the float buffer from
 * position zero, and marks the hardware copy as out of date so it is uploaded again.
 */
package org.anddev.andengine.extension.svg.util.render;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class TriangleVertexBuffer extends VertexBuffer {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int VERTICES_PER_TRIANGLE = 3;

	// ===========================================================
	// Fields
	// ===========================================================

	// ===========================================================
	// Constructors
	// ===========================================================

	public TriangleVertexBuffer(final int pDrawType){
		// The size is 3 vertices times 2 coordinates, so six values.
		super(VERTICES_PER_TRIANGLE * 2, pDrawType);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public synchronized void update(final float[] pVertices){
		final int[] bufferData = this.mBufferData;
		// Raw int bits keep each float's exact bit pattern. pVertices must hold at least six
		// values, and any after the sixth are ignored.
		bufferData[0] = Float.floatToRawIntBits(pVertices[0]);
		bufferData[1] = Float.floatToRawIntBits(pVertices[1]);
		bufferData[2] = Float.floatToRawIntBits(pVertices[2]);
		bufferData[3] = Float.floatToRawIntBits(pVertices[3]);
		bufferData[4] = Float.floatToRawIntBits(pVertices[4]);
		bufferData[5] = Float.floatToRawIntBits(pVertices[5]);

		final FastFloatBuffer buffer = this.getFloatBuffer();
		// Rewinding before the put writes from the first slot, and rewinding after leaves the
		// buffer ready to be read from its start.
		buffer.position(0);
		buffer.put(bufferData);
		buffer.position(0);

		// Without this flag the copy already on the GPU would keep the old vertices.
		super.setHardwareBufferNeedsUpdate();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
