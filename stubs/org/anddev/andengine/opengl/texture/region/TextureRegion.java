/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A part of a texture; nothing reads it back, as nothing is drawn. */
public class TextureRegion {
	/**
	 * Arguments dropped; AndEngine stores them.
	 */
	public TextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
	}
}
