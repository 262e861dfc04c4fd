/*
 * Gives one image asset a texture for each of the four texture options in TEXTURE_OPTIONS, indexed
 * 0 to 3, made only when first asked for. The asset source is built once in the constructor and
 * shared by every texture made from it. Each texture is sized from that source's width and height,
 * rounded up to a power of two, and handed to the texture manager once.
 */
package org.anddev.andengine.extension.svg.util.texture;

import android.content.Context;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

/**
 * An image asset, opened once, with a texture for each texture option that asks for it: 0 nearest,
 * 1 bilinear, 2 nearest and 3 bilinear with premultiplied alpha.
 */
public class TextureHolder {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final TextureOptions[] TEXTURE_OPTIONS = { TextureOptions.NEAREST, TextureOptions.BILINEAR, TextureOptions.NEAREST_PREMULTIPLYALPHA, TextureOptions.BILINEAR_PREMULTIPLYALPHA };

	// ===========================================================
	// Fields
	// ===========================================================

	private final AssetBitmapTextureAtlasSource mAssetTextureSource;
	private final TextureManager mTextureManager;
	/**
	 * One slot per entry of TEXTURE_OPTIONS, all null until getTexture fills them. An index
	 * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	private final BitmapTextureAtlas[] mTextures = new BitmapTextureAtlas[TEXTURE_OPTIONS.length];

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextureHolder(final Context pContext, final TextureManager pTextureManager, final String pSrc) {
		this.mAssetTextureSource = new AssetBitmapTextureAtlasSource(pContext, pSrc);
		this.mTextureManager = pTextureManager;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public AssetBitmapTextureAtlasSource getAssetTextureSource() {
		return this.mAssetTextureSource;
	}

	/** A texture with the smallest power-of-two size that holds the image, loaded when first asked for. */
	public BitmapTextureAtlas getTexture(final int pTextureOption) {
		// A filled slot is returned as it is, so repeated calls share one atlas and load it only
		// once.
		if (this.mTextures[pTextureOption] == null) {
			this.mTextures[pTextureOption] = new BitmapTextureAtlas(powerOfTwo(this.mAssetTextureSource.getWidth()), powerOfTwo(this.mAssetTextureSource.getHeight()), TEXTURE_OPTIONS[pTextureOption]);
			this.mTextureManager.loadTexture(this.mTextures[pTextureOption]);
		}
		return this.mTextures[pTextureOption];
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private static int powerOfTwo(final int pSize) {
		// Rounds up to a power of two: 100 gives 99, highest bit 64, shifted to 128, while 128
		// gives 127, 64, 128. Sizes of 1, 0 or below reach highestOneBit(0), which is 0, so the
		// outer max turns them into 1.
		return Math.max(1, Integer.highestOneBit(Math.max(1, pSize) - 1) << 1);
	}
}
