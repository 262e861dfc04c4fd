/*
 * Turns SVG outline data into a point list and shapes those points for drawing and physics. Path
 * data is first split by TOKEN into command letters and numbers. parse then walks them with the
 * cursor mToken, moving a current point and appending to mPoints, and hands curves and arcs to the
 * Bezier and Ellipse helpers, which append to the same list. The accessors then move the points to
 * the AABB's top-left corner, or centre them and map them through a TransformDoc. Closed outlines
 * can be cut into triangles for filled shapes. The points constructor keeps the given list itself,
 * not a copy.
 */
package org.anddev.andengine.extension.svg;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.svg.util.math.CubicBezier;
import org.anddev.andengine.extension.svg.util.math.Ellipse;
import org.anddev.andengine.extension.svg.util.math.QuadraticBezier;
import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;

/**
 * An outline as a list of points, open or closed, given as points or as path data (the d
 * attribute), whose curves and arcs are flattened into the given number of segments.
 */
public class SVGPath {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcSsQqTtAaZz]|" + ParserUtil.NUMBER);

	// ===========================================================
	// Fields
	// ===========================================================

	private final List<Vector2> mPoints;
	/**
	 * Set by the constructor, or by a Z in the path data; parse never sets it back to false.
	 */
	private boolean mClosed;

	/**
	 * The token list and cursor are used only by the path-data constructor; the points constructor
	 * leaves mTokens null.
	 */
	private List<String> mTokens;
	private int mToken;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGPath(final List<Vector2> pPoints, final boolean pClosed) {
		this.mPoints = pPoints;
		this.mClosed = pClosed;
	}

	/**
	 * Example: "M10 20L30-40" becomes the tokens M, 10, 20, L, 30 and -40, because a sign starts a
	 * new number.
	 */
	public SVGPath(final String pPathData, final int pSegments) {
		this.mPoints = new ArrayList<Vector2>();
		this.mTokens = new ArrayList<String>();
		final Matcher matcher = TOKEN.matcher(pPathData);
		while (matcher.find()) {
			this.mTokens.add(matcher.group());
		}
		this.parse(pSegments);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isValid() {
		// A closed outline needs three points to enclose an area; an open one needs two to form a
		// line.
		return this.mPoints.size() >= (this.mClosed ? 3 : 2);
	}

	public boolean isClosed() {
		return this.mClosed;
	}

	/** A new Rectangle around the points. */
	public Rectangle getAABB() {
		// The starting values are the extremes, so the first point replaces all four.
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (final Vector2 point : this.mPoints) {
			minX = Math.min(minX, point.x);
			minY = Math.min(minY, point.y);
			maxX = Math.max(maxX, point.x);
			maxY = Math.max(maxY, point.y);
		}
		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}

	/** The points relative to the top-left of the AABB. */
	public Vector2[] getVertices() {
		// Example: the points (10,20) and (30,60) give an AABB at (10,20), 20 by 40 in size, so
		// the vertices are (0,0) and (20,40).
		final Rectangle aabb = this.getAABB();
		final Vector2[] vertices = new Vector2[this.mPoints.size()];
		for (int i = 0; i < vertices.length; i++) {
			// cpy leaves mPoints unchanged.
			vertices[i] = this.mPoints.get(i).cpy().sub(aabb.getX(), aabb.getY());
		}
		return vertices;
	}

	/** The closed outline cut into triangles, three vertices each, relative as getVertices. */
	public List<Vector2> getVerticesTriangleList() {
		return triangulate(this.getVertices());
	}

	/** The points in pixels in the frame of a body on the transformed AABB's centre. */
	public Vector2[] getPhysicVertices(final TransformDoc pTransform) {
		final Vector2[] vertices = this.getVertices();
		// toPhysic changes the vertices in place, but they are copies from getVertices.
		this.toPhysic(vertices, pTransform);
		return vertices;
	}

	public List<Vector2> getPhysicVerticesTriangleList(final TransformDoc pTransform) {
		final List<Vector2> triangles = this.getVerticesTriangleList();
		// toArray copies only the references, so changing the array's vectors also changes the
		// list being returned.
		this.toPhysic(triangles.toArray(new Vector2[triangles.size()]), pTransform);
		return triangles;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void toPhysic(final Vector2[] pVertices, final TransformDoc pTransform) {
		final Rectangle aabb = this.getAABB();
		for (final Vector2 vertex : pVertices) {
			// The vertices are first centred on the AABB. Continuing the example above: (0,0)
			// becomes (-10,-20) before transformOffset.
			vertex.set(pTransform.transformOffset(vertex.x - aabb.getWidth() / 2, vertex.y - aabb.getHeight() / 2));
		}
	}

	private float next() {
		// A letter where a number is expected throws NumberFormatException; reading past the last
		// token throws IndexOutOfBoundsException.
		return Float.parseFloat(this.mTokens.get(this.mToken++));
	}

	private void parse(final int pSegments) {
		// current is changed in place, so every stored point is a copy of it.
		final Vector2 current = new Vector2();
		final Vector2 start = new Vector2();
		// These keep the previous segment's second control point, but only when that segment was
		// the same kind of curve.
		Vector2 cubicControl = null;
		Vector2 quadraticControl = null;
		char command = 0;
		while (this.mToken < this.mTokens.size()) {
			final char first = this.mTokens.get(this.mToken).charAt(0);
			// A number with no letter before it repeats the last command. For example, "L10 10 20
			// 20" makes two lines.
			if (Character.isLetter(first)) {
				command = first;
				this.mToken++;
			}
			final boolean relative = Character.isLowerCase(command);
			// Relative commands add to the current point from before the segment. For example, at
			// (5,5), "l 3 4" gives (8,9).
			final float ox = relative ? current.x : 0;
			final float oy = relative ? current.y : 0;
			Vector2 cubic = null;
			Vector2 quadratic = null;
			switch (Character.toUpperCase(command)) {
				case 'M':
					current.set(ox + this.next(), oy + this.next());
					start.set(current);
					this.mPoints.add(current.cpy());
					// Further pairs are lines.
					command = relative ? 'l' : 'L';
					break;
				case 'L':
					current.set(ox + this.next(), oy + this.next());
					this.mPoints.add(current.cpy());
					break;
				case 'H':
					current.x = ox + this.next();
					this.mPoints.add(current.cpy());
					break;
				case 'V':
					current.y = oy + this.next();
					this.mPoints.add(current.cpy());
					break;
				case 'C':
				case 'S': {
					// S mirrors the previous curve's second control point about the current point.
					final Vector2 control1 = (command == 'C' || command == 'c') ? new Vector2(ox + this.next(), oy + this.next())
							: (cubicControl == null) ? current.cpy() : current.cpy().scl(2).sub(cubicControl);
					// For S, the first control point is twice the current point minus the earlier
					// one. For example, at (10,10) after a control point of (8,6), it is (12,14).
					cubic = new Vector2(ox + this.next(), oy + this.next());
					final Vector2 end = new Vector2(ox + this.next(), oy + this.next());
					// A copy is passed because current moves to the end right after.
					CubicBezier.cubicBezier(this.mPoints, pSegments, current.cpy(), control1, cubic, end);
					current.set(end);
					break;
				}
				case 'Q':
				case 'T': {
					quadratic = (command == 'Q' || command == 'q') ? new Vector2(ox + this.next(), oy + this.next())
							: (quadraticControl == null) ? current.cpy() : current.cpy().scl(2).sub(quadraticControl);
					final Vector2 end = new Vector2(ox + this.next(), oy + this.next());
					QuadraticBezier.quadraticBezier(this.mPoints, pSegments, current.cpy(), quadratic, end);
					current.set(end);
					break;
				}
				case 'A': {
					// An arc takes seven numbers: two radii, the rotation in degrees, two flags
					// and the end point.
					final float rx = this.next(), ry = this.next(), rotation = this.next();
					final boolean largeArc = this.next() != 0, sweep = this.next() != 0;
					final Vector2 end = new Vector2(ox + this.next(), oy + this.next());
					this.arc(pSegments, current, Math.abs(rx), Math.abs(ry), (float) Math.toRadians(rotation), largeArc, sweep, end);
					current.set(end);
					break;
				}
				case 'Z':
					// Z adds no point, because mClosed stands for the closing edge. Clearing
					// command makes a number that follows hit the default case.
					this.mClosed = true;
					current.set(start);
					command = 0;
					break;
				default:
					// A number with no command before it.
					this.mToken++;
			}
			// Any other command in between clears these, so an S after an L mirrors nothing.
			cubicControl = cubic;
			quadraticControl = quadratic;
		}
	}

	/** An arc in SVG's endpoint form, turned into its centre form (SVG 1.1, F.6.5) for Ellipse. */
	private void arc(final int pSegments, final Vector2 pFrom, float pRx, float pRy, final float pRotation, final boolean pLargeArc, final boolean pSweep, final Vector2 pTo) {
		// An arc whose ends are the same point draws nothing.
		if (pFrom.equals(pTo)) {
			return;
		}
		// A zero radius makes the arc a straight line to its end.
		if (pRx == 0 || pRy == 0) {
			this.mPoints.add(pTo.cpy());
			return;
		}
		final double cos = Math.cos(pRotation), sin = Math.sin(pRotation);
		final double dx = (pFrom.x - pTo.x) / 2, dy = (pFrom.y - pTo.y) / 2;
		// The half-difference of the endpoints is rotated into the ellipse's own axes.
		final double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
		final double lambda = x1 * x1 / (pRx * pRx) + y1 * y1 / (pRy * pRy);
		// If lambda is above 1, the radii can't reach the end point, so both are scaled by
		// sqrt(lambda). For example, from (0,0) to (10,0) with radius 2: x1 = -5, lambda = 6.25,
		// so the radii become 5.
		if (lambda > 1) {
			pRx *= Math.sqrt(lambda);
			pRy *= Math.sqrt(lambda);
		}
		final double rx2 = pRx * pRx, ry2 = pRy * pRy;
		// max(0, ...) keeps rounding after a scale-up from making the square root NaN. The sign
		// picks one of the two possible centres. In the example the numerator is 625 - 625 = 0, so
		// the centre is the midpoint (5,0).
		final double coef = ((pLargeArc == pSweep) ? -1 : 1) * Math.sqrt(Math.max(0, (rx2 * ry2 - rx2 * y1 * y1 - ry2 * x1 * x1) / (rx2 * y1 * y1 + ry2 * x1 * x1)));
		final double cx1 = coef * pRx * y1 / pRy, cy1 = -coef * pRy * x1 / pRx;
		final Vector2 center = new Vector2((float) (cos * cx1 - sin * cy1 + (pFrom.x + pTo.x) / 2), (float) (sin * cx1 + cos * cy1 + (pFrom.y + pTo.y) / 2));
		final double startAngle = Math.atan2((y1 - cy1) / pRy, (x1 - cx1) / pRx);
		double deltaAngle = Math.atan2((-y1 - cy1) / pRy, (-x1 - cx1) / pRx) - startAngle;
		// In the example the start angle is pi and the end angle is 0, so delta is -pi. With sweep
		// set, it becomes +pi, a half circle.
		if (pSweep && deltaAngle < 0) {
			deltaAngle += 2 * Math.PI;
		} else if (!pSweep && deltaAngle > 0) {
			deltaAngle -= 2 * Math.PI;
		}
		Ellipse.ellipse(this.mPoints, pSegments, center, pRx, pRy, pRotation, (float) Math.toDegrees(startAngle), (float) Math.toDegrees(deltaAngle));
	}

	/**
	 * Ear clipping: cuts off, one at a time, a convex corner whose triangle holds no other point.
	 * A flat corner is never cut, so no triangle is flat; it stops when no corner can be cut.
	 */
	private static List<Vector2> triangulate(final Vector2[] pVertices) {
		final List<Vector2> triangles = new ArrayList<Vector2>();
		final List<Vector2> polygon = new ArrayList<Vector2>();
		float area = 0;
		for (int i = 0; i < pVertices.length; i++) {
			polygon.add(pVertices[i]);
			// This fan sum is twice the polygon's signed area, and its sign gives the winding. For
			// example, the unit square gives 0 + 1 + 1 + 0 = 2.
			area += area2(pVertices[0], pVertices[i], pVertices[(i + 1) % pVertices.length]);
		}
		int i = 0;
		int tried = 0;
		// tried counts the corners failed since the last cut; when it reaches the polygon's size,
		// every corner has failed.
		while (polygon.size() >= 3 && tried < polygon.size()) {
			final int n = polygon.size();
			// Taking i modulo n wraps the index after a removal shrinks the polygon.
			i %= n;
			final Vector2 prev = polygon.get((i + n - 1) % n), cur = polygon.get(i), next = polygon.get((i + 1) % n);
			// A corner is convex when its signed area has the polygon's sign, so the product is
			// positive. A flat corner gives 0 and fails the test.
			if (area2(prev, cur, next) * area > 0 && !containsAny(polygon, prev, cur, next)) {
				triangles.add(prev.cpy());
				triangles.add(cur.cpy());
				triangles.add(next.cpy());
				// After the removal, i points at the old next corner.
				polygon.remove(i);
				tried = 0;
			} else {
				i++;
				tried++;
			}
		}
		return triangles;
	}

	/** Twice the signed area of the triangle. */
	private static float area2(final Vector2 pA, final Vector2 pB, final Vector2 pC) {
		return (pB.x - pA.x) * (pC.y - pA.y) - (pB.y - pA.y) * (pC.x - pA.x);
	}

	/** Whether a point of the polygon other than the corners lies inside the triangle or on its edges. */
	private static boolean containsAny(final List<Vector2> pPolygon, final Vector2 pA, final Vector2 pB, final Vector2 pC) {
		for (final Vector2 p : pPolygon) {
			// Vector2 compares by coordinates, so a duplicate of a corner is skipped too.
			if (p.equals(pA) || p.equals(pB) || p.equals(pC)) {
				continue;
			}
			final float d1 = area2(pA, pB, p);
			final float d2 = area2(pB, pC, p);
			final float d3 = area2(pC, pA, p);
			// Equal signs, zero included, mean inside or on an edge for either winding.
			if ((d1 >= 0 && d2 >= 0 && d3 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0)) {
				return true;
			}
		}
		return false;
	}
}
