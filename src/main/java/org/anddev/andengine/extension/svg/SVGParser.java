/*
 * Receives SAX events and turns SVG shape elements into nodes that are built against the shared
 * SVGDoc, while tracking transforms of nested groups. Each recognised shape tag creates its
 * matching node with the transform on top of the stack. A "g" tag pushes its own transformation
 * and its end tag pops it, so shapes inside nested groups get the innermost group's
 * transformation. Other elements and text are ignored.
 */
package org.anddev.andengine.extension.svg;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.svg.node.CircleNode;
import org.anddev.andengine.extension.svg.node.EllipseNode;
import org.anddev.andengine.extension.svg.node.LineNode;
import org.anddev.andengine.extension.svg.node.PathNode;
import org.anddev.andengine.extension.svg.node.PolyLineNode;
import org.anddev.andengine.extension.svg.node.PolygonNode;
import org.anddev.andengine.extension.svg.node.RectNode;
import org.anddev.andengine.extension.svg.node.TransformableNode;
import org.anddev.andengine.extension.svg.util.constants.SVGConstants;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SVGParser extends DefaultHandler implements SVGConstants {

	// ===========================================================
	// Fields
	// ===========================================================

	private final SVGDoc mSVGDoc;

	/**
	 * Stack of active transforms with its top at the end; the base entry keeps it non-empty for
	 * shapes outside any group.
	 */
	private final List<TransformDoc> mTransformStack = new ArrayList<TransformDoc>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGParser(final SVGDoc pSVGDoc) {
		this.mSVGDoc = pSVGDoc;
		// Without this base entry, getCurrentTransform would call get(-1) on the first top-level
		// shape.
		this.mTransformStack.add(new TransformDoc());
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	/* Event Handlers */
	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		// Dispatch uses the local name rather than the qualified name, so a namespace prefix does
		// not stop a match.
		if (pLocalName.equals("rect")) {
			new RectNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("circle")) {
			new CircleNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("line")) {
			new LineNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("path")) {
			new PathNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("polyline")) {
			new PolyLineNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("polygon")) {
			new PolygonNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("ellipse")) {
			new EllipseNode(this.mSVGDoc).create(pAttributes, this.getCurrentTransform());
		}

		if (pLocalName.equals("g")) {
			final TransformableNode group = new TransformableNode(this.mSVGDoc);
			group.create(pAttributes, this.getCurrentTransform());
			// Pushed only after create, so the group's own node is built with the enclosing
			// transform, while its children get the group's transformation until the matching end
			// tag.
			this.mTransformStack.add(group.getTransformation());
		}
	}

	@Override
	public void characters(final char ch[], final int start, final int length) throws SAXException {
		// Ignore
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if (pLocalName.equals("g")) {
			// Pops the entry pushed by the matching "g" start tag, so the base entry stays when
			// start and end tags pair up.
			this.mTransformStack.remove(this.mTransformStack.size() - 1);
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public SVGDoc getSVGDoc() {
		return this.mSVGDoc;
	}

	private TransformDoc getCurrentTransform() {
		// Returns the innermost open group's transformation, or the base entry at the top level.
		return this.mTransformStack.get(this.mTransformStack.size() - 1);
	}
}
