/*
 * Parses each name(args) group of a transform attribute and folds it into mDoc through
 * TransformDoc.concat. concat takes the six affine coefficients in SVG matrix order, a to f.
 * Argument lists are read with ParserUtil.createFloatArray. Names not listed in apply are ignored.
 */
package org.anddev.andengine.extension.svg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.MathUtils;

/**
 * Reads an SVG transform attribute, e.g. "translate(10,20) rotate(45 5 5)", and combines it with
 * the enclosing transform: the parent's applies last, the list's left one before its right one.
 */
public class SVGTransform {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

	// ===========================================================
	// Fields
	// ===========================================================

	private TransformDoc mDoc;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGTransform(final String pTransform, final TransformDoc pParent) {
		// An empty attribute leaves the parent's transform unchanged.
		this.mDoc = pParent;
		final Matcher matcher = TRANSFORM.matcher(pTransform);
		while (matcher.find()) {
			// Too few numbers for a name, as in "translate()", throws
			// ArrayIndexOutOfBoundsException.
			this.apply(matcher.group(1), ParserUtil.createFloatArray(matcher.group(2)));
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public TransformDoc getDoc() {
		return this.mDoc;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void apply(final String pName, final float[] pArgs) {
		if (pName.equals("matrix")) {
			this.mDoc = this.mDoc.concat(pArgs[0], pArgs[1], pArgs[2], pArgs[3], pArgs[4], pArgs[5]);
		} else if (pName.equals("translate")) {
			// A missing y defaults to 0 for translate. For scale it copies x, so scale(2) gives
			// (2,0,0,2,0,0).
			this.mDoc = this.mDoc.concat(1, 0, 0, 1, pArgs[0], (pArgs.length > 1) ? pArgs[1] : 0);
		} else if (pName.equals("scale")) {
			this.mDoc = this.mDoc.concat(pArgs[0], 0, 0, (pArgs.length > 1) ? pArgs[1] : pArgs[0], 0, 0);
		} else if (pName.equals("rotate")) {
			final float angle = MathUtils.degToRad(pArgs[0]);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			// The centre is used only when both cx and cy are given; otherwise the rotation is
			// about the origin.
			final float cx = (pArgs.length > 2) ? pArgs[1] : 0;
			final float cy = (pArgs.length > 2) ? pArgs[2] : 0;
			// translate(cx,cy) rotate(a) translate(-cx,-cy)
			this.mDoc = this.mDoc.concat(cos, sin, -sin, cos, cx - cos * cx + sin * cy, cy - sin * cx - cos * cy);
		} else if (pName.equals("skewX")) {
			// skewX puts tan(angle) in c, so x grows by tan times y.
			this.mDoc = this.mDoc.concat(1, 0, (float) Math.tan(MathUtils.degToRad(pArgs[0])), 1, 0, 0);
		} else if (pName.equals("skewY")) {
			this.mDoc = this.mDoc.concat(1, (float) Math.tan(MathUtils.degToRad(pArgs[0])), 0, 1, 0, 0);
		}
	}
}
