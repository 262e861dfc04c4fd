/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/** Position is the top-left; rotation and scale turn it about its centre. Nothing calls the drawing hooks. */
public class Shape extends Entity implements IShape {
	private final float mWidth;
	private final float mHeight;

	public Shape(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public float getBaseWidth() {
		return mWidth;
	}

	public float getBaseHeight() {
		return mHeight;
	}

	public float[] getSceneCenterCoordinates() {
		return toScene(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Tests the axis-aligned box around the shape, so a turned shape takes in corner points that
	 * AndEngine's rotated-outline test would not.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Tests the axis-aligned boxes around both shapes, so turned shapes can collide here where
		// AndEngine, which tests their rotated outlines, finds no contact.
		if (!(pOtherShape instanceof Shape)) {
			return false;
		}
		final float[] a = getSceneBounds();
		final float[] b = ((Shape) pOtherShape).getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/**
	 * Never culls, unlike AndEngine's rectangular shapes, which test the camera bounds.
	 */
	protected boolean isCulled(final Camera pCamera) {
		return false;
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}

	protected VertexBuffer getVertexBuffer() {
		return null;
	}

	protected void onUpdateVertexBuffer() {
	}

	protected void updateVertexBuffer() {
		onUpdateVertexBuffer();
	}

	/** A point of this shape's own space in the scene, through this shape and its parents. */
	private float[] toScene(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			final IShape shape = entity instanceof IShape ? (IShape) entity : null;
			final float centerX = shape != null ? shape.getWidth() / 2 : 0;
			final float centerY = shape != null ? shape.getHeight() / 2 : 0;
			final float dX = (point[0] - centerX) * entity.getScaleX();
			final float dY = (point[1] - centerY) * entity.getScaleY();
			final double angle = Math.toRadians(entity.getRotation());
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			point[0] = entity.getX() + centerX + dX * cos - dY * sin;
			point[1] = entity.getY() + centerY + dX * sin + dY * cos;
		}
		return point;
	}

	/** { left, top, right, bottom } of the axis-aligned scene rectangle around the shape. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			final float[] corner = toScene((i & 1) * getWidth(), (i >> 1) * getHeight());
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}
