package org.anddev.andengine.extension.svg.util.transform;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.MathUtils;

/**
 * An affine transform as SVG writes it, matrix(a,b,c,d,e,f): x' = a*x + c*y + e, y' = b*x + d*y + f.
 * It is split into a rotation and a scale for shapes, which turn and scale about their centre;
 * a skew is kept only in the vertices given to bodies.
 */
public class TransformDoc {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mA, mB, mC, mD, mE, mF;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TransformDoc() {
		this(1, 0, 0, 1, 0, 0);
	}

	public TransformDoc(final float pA, final float pB, final float pC, final float pD, final float pE, final float pF) {
		this.mA = pA;
		this.mB = pB;
		this.mC = pC;
		this.mD = pD;
		this.mE = pE;
		this.mF = pF;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float getScaleX() {
		// Length of the image of the x axis, (a, b).
		return (float) Math.hypot(this.mA, this.mB);
	}

	/** Negative when the transform mirrors. */
	public float getScaleY() {
		final float scaleY = (float) Math.hypot(this.mC, this.mD);
		// A negative determinant means a mirror. Its sign goes on the y scale so the rotation read
		// from (a, b) stays right: scale(1 -1) gives a = 1, d = -1, so scale y -1 and rotation 0.
		return (this.mA * this.mD - this.mB * this.mC < 0) ? -scaleY : scaleY;
	}

	/** In degrees, clockwise on screen as SVG's rotate. */
	public float getRotation() {
		// Angle of the image of the x axis: rotate(90) gives a = 0, b = 1, so 90.
		return MathUtils.radToDeg((float) Math.atan2(this.mB, this.mA));
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/** This transform followed, on the point, by pA..pF first: this * [pA..pF]. */
	public TransformDoc concat(final float pA, final float pB, final float pC, final float pD, final float pE, final float pF) {
		// Nests transforms: the point passes through pA..pF before this one.
		return new TransformDoc(
				this.mA * pA + this.mC * pB, this.mB * pA + this.mD * pB,
				this.mA * pC + this.mC * pD, this.mB * pC + this.mD * pD,
				this.mA * pE + this.mC * pF + this.mE, this.mB * pE + this.mD * pF + this.mF);
	}

	public Vector2 transform(final float pX, final float pY) {
		return new Vector2(this.mA * pX + this.mC * pY + this.mE, this.mB * pX + this.mD * pY + this.mF);
	}

	/**
	 * Maps an offset from a shape's centre into the frame of a body standing on that shape: the
	 * linear part of the transform with its rotation taken out (the body turns by it instead).
	 */
	public Vector2 transformOffset(final float pX, final float pY) {
		final float scaleX = this.getScaleX();
		// The linear part is the rotation times [scaleX skew; 0 det/scaleX], where skew is (c, d)
		// projected on the unit x axis. A zero x scale divides by zero. For matrix(0 1 -1 0 5 5)
		// skewX(45), a..d = 0, 1, -1, 1, so (x, y) maps to (x + y, y).
		final float skew = (this.mA * this.mC + this.mB * this.mD) / scaleX;
		final float det = this.mA * this.mD - this.mB * this.mC;
		return new Vector2(scaleX * pX + skew * pY, det / scaleX * pY);
	}

	/**
	 * Sets the shape's position, rotation and scale so that it stands where this transform puts it:
	 * its centre goes where the transform maps it to. A null shape is left alone.
	 */
	public void transformShape(final Shape pShape) {
		if (pShape == null) {
			return;
		}
		final float halfWidth = pShape.getWidth() / 2;
		final float halfHeight = pShape.getHeight() / 2;
		// The centre is mapped, not the corner, because the shape turns and scales about its
		// centre. Take a 20x10 rect at 0,0 under translate(100,50) rotate(90 10 5) scale(2 1): its
		// centre (10,5) goes to (110,65), so its position is (100,60).
		final Vector2 center = this.transform(pShape.getX() + halfWidth, pShape.getY() + halfHeight);
		pShape.setPosition(center.x - halfWidth, center.y - halfHeight);
		pShape.setRotation(this.getRotation());
		pShape.setScale(this.getScaleX(), this.getScaleY());
	}
}
