/*
 * Draws one filled triangle with no texture from six floats, an x and y for each of three
 * vertices, kept in a vertex buffer object. The constructor stores the array reference and uploads
 * it through updateVertexBuffer, which reaches onUpdateVertexBuffer and copies the floats into
 * TriangleVertexBuffer. The shape reports zero size, never collides, contains no point and is
 * never culled, so it is drawn whatever the camera shows.
 */
package org.anddev.andengine.extension.svg.util.render;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.util.GLHelper;

public class TriangleShape extends Shape {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================
	
	private final TriangleVertexBuffer mVertexBuffer;
	private final float[] mVertices;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TriangleShape(final float pX, final float pY, final float[] pVertices) {
		super(pX, pY);
		
		// Both fields must be set before updateVertexBuffer, because onUpdateVertexBuffer reads
		// the vertices through getVertexBuffer.
		this.mVertices = pVertices;
		// The static draw type suits vertices that are written once, not every frame.
		this.mVertexBuffer = new TriangleVertexBuffer(GL11.GL_STATIC_DRAW);
		// Registers the buffer with the active manager so its data is loaded into hardware.
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mVertexBuffer);
		this.updateVertexBuffer();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public float getBaseWidth() {
		return 0;
	}

	@Override
	public float getBaseHeight() {
		return 0;
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		return false;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	protected boolean isCulled(final Camera pCamera) {
		// Returning false keeps the triangle drawn even when it lies outside the camera's view.
		return false;
	}

	@Override
	protected void onInitDraw(final GL10 pGL) {
		super.onInitDraw(pGL);

		// Textures and texture coordinates are turned off so the triangle is filled with the
		// shape's color alone.
		GLHelper.disableTextures(pGL);
		GLHelper.disableTexCoordArray(pGL);
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		// A strip of exactly three vertices forms a single triangle, and the count matches
		// VERTICES_PER_TRIANGLE.
		pGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected TriangleVertexBuffer getVertexBuffer() {
		return this.mVertexBuffer;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		// Sends the stored array reference again, so later changes to the caller's array appear
		// only after the vertex buffer is updated again.
		this.getVertexBuffer().update(this.mVertices);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
