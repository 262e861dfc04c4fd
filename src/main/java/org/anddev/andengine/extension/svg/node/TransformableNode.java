/*
 * Holds the transformation a node derives from its transform attribute combined with the parent's
 * TransformDoc.
 */
package org.anddev.andengine.extension.svg.node;

import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGTransform;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class TransformableNode extends BaseNode {
	protected TransformDoc mTransformation = null;
	
	public TransformableNode(SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}
	
	public void create(final Attributes pAtts, final TransformDoc pTDoc) {
		// A missing transform attribute is read as an empty string; mTransformation stays null
		// until this runs.
		mTransformation = new SVGTransform(SAXUtils.getAttribute(pAtts, "transform", ""), pTDoc).getDoc();
	}
	
	public TransformDoc getTransformation() {
		return mTransformation;
	}
}
