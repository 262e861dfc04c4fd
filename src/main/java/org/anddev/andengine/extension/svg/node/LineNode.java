package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGPath;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/*
 * SVG_Tag :
 * 	x1 : Defines the start of the line.
 * 	y1 : Defines the start of the line.
 * 	x2 : Defines the end of the line.
 * 	y2 : Defines the end of the line.
 */
public class LineNode extends PathNode {
	// ===========================================================
	// Constructors
	// ===========================================================

	public LineNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods from super class
	// ===========================================================
	
	@Override
	public void create(final Attributes pAttributes, final TransformDoc pTransform) {
		super.create(pAttributes, pTransform);
	}

    /**
     * Line element turned into a two-point path; missing coordinates default to 0.
     */
    protected void createPath(final Attributes pAttributes) {
    	// create path out of line
    	List<Vector2> line = new ArrayList<Vector2>();
    	line.add(new Vector2(SAXUtils.getFloatAttribute(pAttributes, "x1", 0), SAXUtils.getFloatAttribute(pAttributes, "y1", 0)));
    	line.add(new Vector2(SAXUtils.getFloatAttribute(pAttributes, "x2", 0), SAXUtils.getFloatAttribute(pAttributes, "y2", 0)));
    	
    	// Open path, so the end point is not joined back to the start.
    	this.svgPath = new SVGPath(line, false);
    }
}
