/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class TextureRegionFactory {
	public static TextureRegion createFromSource(final BitmapTextureAtlas pTexture, final AssetBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		// Unlike AndEngine, which also adds the source to the atlas for loading, this stub only
		// checks the bounds and stores nothing.
		checkFits(pTexture, pSource, pX, pY);
		return new TextureRegion(pTexture, pX, pY, pSource.getWidth(), pSource.getHeight());
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pTexture, final AssetBitmapTextureAtlasSource pSource, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		checkFits(pTexture, pSource, pX, pY);
		return new TiledTextureRegion(pTexture, pX, pY, pSource.getWidth(), pSource.getHeight(), pTileColumns, pTileRows);
	}

	private static void checkFits(final BitmapTextureAtlas pTexture, final AssetBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > pTexture.getWidth() || pY + pSource.getHeight() > pTexture.getHeight()) {
			throw new IllegalArgumentException(pSource.getAssetPath() + " does not fit in a " + pTexture.getWidth() + "x" + pTexture.getHeight() + " atlas at " + pX + "," + pY);
		}
	}
}
