/*
 * Draws a polyline as AndEngine Line children attached to a shape. Each pair of neighbouring
 * vertices becomes one line with the given RGB color, alpha and width, and pClose adds a line from
 * the last vertex back to the first. lineRender treats the vertices as being in the same space as
 * the shape's position and subtracts that position, while lineRenderRel uses them unchanged as
 * offsets from the shape. Three vertices A, B and C with pClose give the lines AB, BC and CA.
 */
package org.anddev.andengine.extension.svg.util.render;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;

// ===========================================================
// Different render methods
// ===========================================================
public final class Render {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	// ===========================================================
	// Constructors
	// ===========================================================

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================
	public final static void lineRender(final Vector2[] pVertices, final Shape pShape, final float[] pColor, final float pAlpha, final float pLWidth, final boolean pClose){
		for (int i = 1; i < pVertices.length; i++) {
			// Subtracting the shape's position makes the endpoints relative to the shape: a shape
			// at (10, 5) and a vertex at (30, 20) give an endpoint of (20, 15).
			final Line line = new Line(pVertices[i-1].x-pShape.getX(), pVertices[i-1].y-pShape.getY(), pVertices[i].x-pShape.getX(), pVertices[i].y-pShape.getY(), pLWidth);
			// Only the first three color entries are read, and alpha comes from pAlpha.
			line.setColor(pColor[0], pColor[1], pColor[2], pAlpha);
			pShape.attachChild(line);
		}

		// CLOSE PATH
		if (pClose) {
			// Reads the first and last vertex, so pClose needs at least one vertex; a single
			// vertex gives a zero-length line.
			final Line line = new Line(pVertices[pVertices.length-1].x-pShape.getX(), pVertices[pVertices.length-1].y-pShape.getY(), pVertices[0].x-pShape.getX(), pVertices[0].y-pShape.getY(), pLWidth);
			line.setColor(pColor[0], pColor[1], pColor[2], pAlpha);
			pShape.attachChild(line);
		}
	}

	/**
	 * Works like lineRender but does not subtract the shape's position, for vertices that are
	 * already relative to the shape.
	 */
	public final static void lineRenderRel(final Vector2[] pVertices, final Shape pShape, final float[] pColor, final float pAlpha, final float pLWidth, final boolean pClose){
		for (int i = 1; i < pVertices.length; i++) {
			final Line line = new Line(pVertices[i-1].x, pVertices[i-1].y, pVertices[i].x, pVertices[i].y, pLWidth);
			line.setColor(pColor[0], pColor[1], pColor[2], pAlpha);
			pShape.attachChild(line);
		}

		// CLOSE PATH
		if (pClose) {
			final Line line = new Line(pVertices[pVertices.length-1].x, pVertices[pVertices.length-1].y, pVertices[0].x, pVertices[0].y, pLWidth);
			line.setColor(pColor[0], pColor[1], pColor[2], pAlpha);
			pShape.attachChild(line);
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
}
