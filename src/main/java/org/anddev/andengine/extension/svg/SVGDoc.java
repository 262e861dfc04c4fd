package org.anddev.andengine.extension.svg;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.svg.util.texture.TextureHolder;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * What an SVG file is loaded into: its elements by id, in document order, and the images their
 * sprites use. Without a physics world no bodies are made, without a texture manager no sprites.
 * With debug on, shapes are drawn in the debug colours instead of sprites and styles.
 */
public class SVGDoc {
	// ===========================================================
	// Fields
	// ===========================================================

	public final Context mContext;
	public final PhysicsWorld mPhysicsWorld;
	public final TextureManager mTextureManager;

	/**
	 * Keeps document order. Adding an id again replaces its element but keeps its first position.
	 */
	private final Map<String, SVGElement> mElements = new LinkedHashMap<String, SVGElement>();
	/**
	 * Keyed by source, so each image is opened only once.
	 */
	private final Map<String, TextureHolder> mTextures = new HashMap<String, TextureHolder>();

	/**
	 * Off unless setDebug is called.
	 */
	private boolean mDebug = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGDoc(final Context pContext, final PhysicsWorld pPhysicsWorld, final TextureManager pTextureManager) {
		this.mContext = pContext;
		this.mPhysicsWorld = pPhysicsWorld;
		this.mTextureManager = pTextureManager;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public Map<String, SVGElement> getElements() {
		return this.mElements;
	}

	public boolean getDebug() {
		return this.mDebug;
	}

	public void setDebug(final boolean pDebug) {
		this.mDebug = pDebug;
	}

	public boolean getDebugFill() {
		return true;
	}

	/**
	 * A new {r, g, b} array, each 0..1, on every call, so a caller may change it freely.
	 */
	public float[] getDebugFillColor() {
		return new float[] { 0, 0, 1 };
	}

	public float getDebugFillAlpha() {
		return 0.5f;
	}

	public boolean getDebugLine() {
		return true;
	}

	public float[] getDebugLineColor() {
		return new float[] { 1, 0, 0 };
	}

	public float getDebugLineAlpha() {
		return 1;
	}

	public float getDebugLineWidth() {
		return 2;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void addElement(final String pId, final Shape pShape, final Body pBody) {
		// An element with the same id replaces the earlier one.
		this.mElements.put(pId, new SVGElement(pShape, pBody));
	}

	/** The image asset pSrc, opened on its first use, with its texture for pTextureOption loaded. */
	public TextureHolder createTexture(final String pSrc, final int pTextureOption) {
		TextureHolder textureHolder = this.mTextures.get(pSrc);
		if (textureHolder == null) {
			textureHolder = new TextureHolder(this.mContext, this.mTextureManager, pSrc);
			this.mTextures.put(pSrc, textureHolder);
		}
		// Runs on every call, not only when the holder is new.
		textureHolder.getTexture(pTextureOption);
		return textureHolder;
	}
}
