/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;

import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class BufferObjectManager {
	private static BufferObjectManager sActiveInstance;

	private final HashSet<VertexBuffer> mBuffersLoaded = new HashSet<VertexBuffer>();

	public static synchronized BufferObjectManager getActiveInstance() {
		if (sActiveInstance == null) {
			sActiveInstance = new BufferObjectManager();
		}
		return sActiveInstance;
	}

	/**
	 * Only records the buffer; nothing is uploaded to GL here.
	 */
	public synchronized void loadBufferObject(final VertexBuffer pVertexBuffer) {
		mBuffersLoaded.add(pVertexBuffer);
	}
}
