/*
 * Turns an SVG ellipse into a polygon path through createPath and leaves shape and body creation
 * to PathNode.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGPath;
import org.anddev.andengine.extension.svg.util.math.Ellipse;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class EllipseNode extends PathNode {
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public EllipseNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods from super class
	// ===========================================================
	
	@Override
	public void create(final Attributes pAttributes, final TransformDoc pTransform) {
	    // Only delegates; all element handling happens in the superclass chain.
	    super.create(pAttributes, pTransform);
	}
	
	@Override
	protected void createPath(final Attributes pAttributes) {
		List<Vector2> veclist = new ArrayList<Vector2>();
		// Four segments by default, fewer than the circle's ten; unlike CircleNode, rx and ry are
		// read separately, and there is no round-body branch.
		int curvesegments = SAXUtils.getIntAttribute(pAttributes, "andengine-curvesegments", 4);
		Ellipse.ellipse(veclist, 
				curvesegments, 
				new Vector2(SAXUtils.getFloatAttribute(pAttributes, "cx", 0), SAXUtils.getFloatAttribute(pAttributes, "cy", 0)), 
				SAXUtils.getFloatAttribute(pAttributes, "rx", 0), 
				SAXUtils.getFloatAttribute(pAttributes, "ry", 0), 0, 0, 360);
		this.svgPath = new SVGPath(veclist, true);
	}
}
