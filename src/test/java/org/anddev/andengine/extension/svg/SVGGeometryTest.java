package org.anddev.andengine.extension.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.junit.Test;

/** The rules the loader rests on: path data, transforms and triangulation. */
public class SVGGeometryTest {

	@Test
	public void pathDataFollowsEachCommandAbsoluteAndRelative() {
		// z goes back to the start, so the m after it moves from there; pairs after m are lines
		final SVGPath lines = new SVGPath("M10 20 L30 20 l0 10 H10 h5 V40 v-5 z m5-5 5 0", 2);
		assertTrue(lines.isClosed());
		// z adds no point and returns to (10,20). So m5-5 starts at (15,15), and the pair after it
		// is a line to (20,15).
		assertPoints(lines, 10, 20, 30, 20, 30, 30, 10, 30, 15, 30, 15, 40, 15, 35, 15, 15, 20, 15);

		// s and T mirror the previous control point; the first arc's radius is too small and
		// grows, the second takes the large arc the other way round
		final SVGPath curves = new SVGPath("M0 0C0 10 10 10 10 0s10-10 10 0Q30 10 40 0T60 0a5 5 0 0 1 20 0A10 10 0 1 0 90 10", 2);
		assertFalse(curves.isClosed());
		// The first C's midpoint: x = (0 + 0 + 30 + 10)/8 = 5, y = (0 + 30 + 30 + 0)/8 = 7.5.
		assertPoints(curves, 0, 0, 5, 7.5f, 10, 0, 15, -7.5f, 20, 0, 30, 5, 40, 0, 50, -5, 60, 0, 70, -10, 80, 0, 72.929f, 17.071f, 90, 10);
	}

	@Test
	public void transformsApplyRightToLeftInsideTheEnclosingGroupAndPlaceShapesAndBodies() {
		final TransformDoc group = new SVGTransform("translate(100,50)", new TransformDoc()).getDoc();
		final Rectangle rect = new Rectangle(0, 0, 20, 10);
		// The list applies right to left: scale first, then rotate about (10,5), then the group's
		// translate. The centre (10,5) goes to (20,5), then (10,15), then (110,65), so the corner
		// lands at (100,60).
		new SVGTransform("rotate(90 10 5), scale(2 1)", group).getDoc().transformShape(rect);
		assertShape(rect, 100, 60, 90, 2, 1);

		final Rectangle dot = new Rectangle(-1, -1, 2, 2);
		// The translate comes first: the centre (0,0) goes to (10,0), then rotate(-90) takes it to
		// (0,-10), so the corner is (-1,-11).
		new SVGTransform("rotate(-90) translate(10)", new TransformDoc()).getDoc().transformShape(dot);
		assertShape(dot, -1, -11, -90, 1, 1);

		// The body turns with the shape, so its vertices keep only the scale and the skew.
		final TransformDoc skewed = new SVGTransform("matrix(0 1 -1 0 5 5) skewX(45)", new TransformDoc()).getDoc();
		final SVGPath square = new SVGPath(ParserUtil.createVectorList("0,0 10,0 10,10 0,10"), true);
		final Rectangle aabb = square.getAABB();
		skewed.transformShape(aabb);
		// Here a..f = 0, 1, -1, 1, 5, 5. The centre (5,5) maps to (0,15), giving the corner
		// (-5,10). The y scale is hypot(-1, 1) = √2.
		assertShape(aabb, -5, 10, 90, 1, (float) Math.sqrt(2));
		final Vector2[] vertices = square.getPhysicVertices(skewed);
		// Offsets from the centre, ±5, go through (x + y, y): (-5,-5) gives (-10,-5).
		final float[] expected = { -10, -5, 0, -5, 10, 5, 0, 5 };
		for (int i = 0; i < vertices.length; i++) {
			assertEquals(expected[2 * i], vertices[i].x, 1e-4f);
			assertEquals(expected[2 * i + 1], vertices[i].y, 1e-4f);
		}
	}

	@Test
	public void triangulationCoversConcaveOutlinesWithoutDegenerateTriangles() {
		// a dart: the triangle at its first corner would cover its notch
		assertTriangulated("0,0 20,0 5,5 0,20", 100);
		// the other way round, with a point on an edge and the first point again at the end
		assertTriangulated("0,0 0,10 10,10 10,5 10,0 0,0", 100);
		// an L, whose inner corner lies on the line across its first corner
		assertTriangulated("20,0 20,40 10,40 10,20 0,20 0,0", 600);
	}

	private static void assertPoints(final SVGPath pPath, final float... pXY) {
		final Rectangle aabb = pPath.getAABB();
		final Vector2[] vertices = pPath.getVertices();
		assertEquals(pXY.length / 2, vertices.length);
		for (int i = 0; i < vertices.length; i++) {
			// Vertices are kept relative to the AABB's corner, so the corner is added back.
			assertEquals("x" + i, pXY[2 * i], vertices[i].x + aabb.getX(), 1e-3f);
			assertEquals("y" + i, pXY[2 * i + 1], vertices[i].y + aabb.getY(), 1e-3f);
		}
	}

	private static void assertShape(final Rectangle pShape, final float pX, final float pY, final float pRotation, final float pScaleX, final float pScaleY) {
		assertEquals(pX, pShape.getX(), 1e-4f);
		assertEquals(pY, pShape.getY(), 1e-4f);
		assertEquals(pRotation, pShape.getRotation(), 1e-4f);
		assertEquals(pScaleX, pShape.getScaleX(), 1e-6f);
		assertEquals(pScaleY, pShape.getScaleY(), 1e-6f);
	}

	/** The triangles all turn one way, none is flat, and together they have the outline's area. */
	private static void assertTriangulated(final String pPoints, final float pArea) {
		final List<Vector2> triangles = new SVGPath(ParserUtil.createVectorList(pPoints), true).getVerticesTriangleList();
		float area = 0;
		float sign = 0;
		for (int i = 0; i < triangles.size(); i += 3) {
			final Vector2 a = triangles.get(i), b = triangles.get(i + 1), c = triangles.get(i + 2);
			// Twice the signed area: the cross product of the two edges from a.
			final float area2 = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
			// sign starts at 0, so the first triangle may turn either way. After it, every
			// triangle must turn the same way, and none may be flat.
			assertTrue(area2 * sign >= 0 && area2 != 0);
			sign = Math.signum(area2);
			area += Math.abs(area2) / 2;
		}
		assertEquals(pArea, area, 1e-3f);
	}
}
