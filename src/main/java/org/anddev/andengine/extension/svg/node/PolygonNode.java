/*
 * Builds a PathNode path from a polygon's points attribute instead of d, passing true where
 * PolyLineNode passes false. Shape, fill, stroke and physics all follow PathNode.
 */
package org.anddev.andengine.extension.svg.node;

import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGPath;
import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class PolygonNode extends PathNode {	

	public PolygonNode(SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}	

	public void create(final Attributes pAtts, final TransformDoc pTDoc) {
		super.create(pAtts, pTDoc);
	}	
	
	protected void createPath(final Attributes pAtts) {
		// The points attribute is required; getAttributeOrThrow fails when it is absent.
		svgPath = new SVGPath(ParserUtil.createVectorList(SAXUtils.getAttributeOrThrow(pAtts, "points")), true);
	}
	
}
