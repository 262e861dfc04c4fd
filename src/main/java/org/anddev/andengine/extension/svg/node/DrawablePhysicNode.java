/*
 * Base for SVG elements that may become a drawable shape, a physics body or both. create reads
 * three andengine flags and, when any of them is set, asks the subclass for a shape and then for a
 * body built from that shape. It files the result in the document under the element's id, which is
 * required. Subclasses also supply fill and line drawing, which drawPrimitives feeds with either
 * the element's style colors or, in debug mode, the document's debug colors.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGStyle;
import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public abstract class DrawablePhysicNode extends TransformableNode {
	// ===========================================================
	// Fields
	// ===========================================================

	protected boolean hasShape=false;
	protected boolean hasPhysic=false;
	protected boolean drawPrimitives=false;
	
	/**
	 * Not read from attributes; subclasses set it while creating the shape.
	 */
	protected boolean hasSprite=false;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public DrawablePhysicNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isHasShape() {
		return hasShape;
	}

	public void setHasShape(boolean hasShape) {
		this.hasShape = hasShape;
	}

	public boolean isHasPhysic() {
		return hasPhysic;
	}

	public void setHasPhysic(boolean hasPhysic) {
		this.hasPhysic = hasPhysic;
	}
	
	public boolean isDrawPrimitives() {
		return this.drawPrimitives;
	}
	
	public void setDrawPrimitives(boolean drawPrimitives) {
		this.drawPrimitives = drawPrimitives;
	}

	public boolean isHasSprite() {
		return this.hasSprite;
	}

	public void setHasSprite(boolean hasSprite) {
		this.hasSprite = hasSprite;
	}
	
	public boolean isHasDrawables() {
		// Debug mode alone makes every element count as drawable.
		return this.isHasSprite() || this.isDrawPrimitives() || this.mSVGDoc.getDebug(); 
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void create(final Attributes pAttributes, final TransformDoc pTransform) {
		super.create(pAttributes, pTransform);
		// physic tag
		this.setHasPhysic(SAXUtils.getBooleanAttribute(pAttributes, "andengine-physic", false));
		this.setHasShape(SAXUtils.getBooleanAttribute(pAttributes, "andengine-hasshape", false));
		this.setDrawPrimitives(SAXUtils.getBooleanAttribute(pAttributes, "andengine-drawprimitives", false));
		
		// has physic, shape or drawprimitives ?
		if (this.isHasPhysic() || this.isHasShape() || this.isDrawPrimitives()) {
			// set tag
			String tag = SAXUtils.getAttributeOrThrow(pAttributes, "id");

			// create shape
			Shape shape = this.createShape(pAttributes);

			// create physic body
			Body body = this.createPhysics(shape, pAttributes);
			
			// This runs after createShape because that call may set hasSprite; a physics-only
			// element keeps its body but drops the shape from its document entry, and an element
			// with neither is not added.
			if(!this.isHasDrawables()) shape = null;
			
			// add element to SVGDoc
			if(body != null || shape != null)
				this.mSVGDoc.addElement(tag, shape, body);
		}
	}
	
	protected abstract Shape createShape(final Attributes pAttributes);
	protected abstract Body createPhysics(final Shape pShape, final Attributes pAttributes);
	protected abstract void drawPrimitivesFill(final Shape pShape, float[] pFillColor, float pAlpha);
	protected abstract void drawPrimitivesLine(final Shape pShape, float[] pFillColor, float pAlpha, float pWidth);
		
	protected void drawPrimitives(final Attributes pAttributes, final Shape pShape) {
		// Style colors apply only outside debug mode; in debug mode the document's debug settings
		// replace the style entirely.
		if (this.isDrawPrimitives() && !this.mSVGDoc.getDebug()) {
			SVGStyle svgstyle = new SVGStyle(pAttributes.getValue("style"));
			// draw fill
			String colorstr = svgstyle.get("fill");
			// A fill of none skips the fill; fill opacity defaults to 1.
			if (!colorstr.equals("none")) {
				float[] color = ParserUtil.getColor(colorstr);
				this.drawPrimitivesFill(pShape, color, svgstyle.getFloatValue("fill-opacity", 1));
			}
			// draw stroke
			colorstr = svgstyle.get("stroke");
			if (!colorstr.equals("none")) {
				float[] color = ParserUtil.getColor(colorstr);
				// Stroke width is read in pixels and defaults to 1, as does stroke opacity.
				this.drawPrimitivesLine(pShape, color, svgstyle.getFloatValue("stroke-opacity", 1), svgstyle.getFloatValuePx("stroke-width", 1));
			}
		} else if (this.mSVGDoc.getDebug()) {
	        
			// The debug fill and the debug line are switched on separately by the document.
			if (this.mSVGDoc.getDebugFill()) {
				float[] color = this.mSVGDoc.getDebugFillColor();
				float alpha = this.mSVGDoc.getDebugFillAlpha();
				this.drawPrimitivesFill(pShape, color, alpha);
			}
			
			if (this.mSVGDoc.getDebugLine()) {
				float[] color = this.mSVGDoc.getDebugLineColor();
				float alpha = this.mSVGDoc.getDebugLineAlpha();
				float width = this.mSVGDoc.getDebugLineWidth();
				this.drawPrimitivesLine(pShape, color, alpha, width);
			}
		}
	}
}
