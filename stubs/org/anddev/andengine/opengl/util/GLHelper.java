/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/** Only reached from drawing hooks, which nothing calls here. */
public class GLHelper {
	public static void disableTextures(final GL10 pGL) {
		// Calls GL every time; AndEngine skips repeated disables.
		pGL.glDisable(GL10.GL_TEXTURE_2D);
	}

	public static void disableTexCoordArray(final GL10 pGL) {
		pGL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
