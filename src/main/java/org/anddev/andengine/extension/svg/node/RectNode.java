/*
 * Turns an SVG rect element into a sprite or an invisible Rectangle, colours and outlines it, and
 * can give it a Box2D box body. createShape reads x, y, width and height, each defaulting to 0,
 * applies mTransformation and calls drawPrimitives, which reaches the fill and line overrides
 * here. createPhysics then builds the body from the returned shape.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.anddev.andengine.extension.svg.util.render.Render;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class RectNode extends DrawablePhysicNode {
	
	public RectNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}
	
	public void create(final Attributes pAtts, final TransformDoc pTDoc) {
		super.create(pAtts, pTDoc);
	}
	
	protected Shape createShape(final Attributes pAtts) {		
		final String spriteSRC = SAXUtils.getAttribute(pAtts, "andengine-spritesrc", "");
		Shape shape = null;
		
		// A sprite needs a non-empty andengine-spritesrc, debug off and a texture manager; its
		// rotation argument is 0.
		if(!"".equals(spriteSRC) && !mSVGDoc.getDebug() && mSVGDoc.mTextureManager != null) {				
			final float x = SAXUtils.getFloatAttribute(pAtts, "x", 0);
			final float y = SAXUtils.getFloatAttribute(pAtts, "y", 0);
			final float width = SAXUtils.getFloatAttribute(pAtts, "width", 0);
			final float height = SAXUtils.getFloatAttribute(pAtts, "height", 0);			
			
			shape = super.createSprite(pAtts, spriteSRC, x, y, width, height, 0.0f);
			super.setHasSprite(true);
		} else if(super.isHasPhysic() || super.isHasDrawables()) {
			final float x = SAXUtils.getFloatAttribute(pAtts, "x", 0);
			final float y = SAXUtils.getFloatAttribute(pAtts, "y", 0);
			final float width = SAXUtils.getFloatAttribute(pAtts, "width", 0);
			final float height = SAXUtils.getFloatAttribute(pAtts, "height", 0);
			shape = new Rectangle(x, y, width, height);
			// The rectangle is the fill, so it shows only once a fill colour is drawn.
			shape.setAlpha(0.0f);
		}
		
		mTransformation.transformShape(shape);
		
		super.drawPrimitives(pAtts, shape);
		return shape;
	}
		
	@Override
	protected void drawPrimitivesFill(final Shape pShape, final float[] pFill, final float pFillOpacity) {
		// This colours the rectangle itself, so the fill opacity replaces the alpha of 0 set in
		// createShape.
		pShape.setColor(pFill[0], pFill[1], pFill[2], pFillOpacity);
	}
	
	@Override
	protected void drawPrimitivesLine(final Shape pShape, final float[] pStrokeColor, final float pStrokeOpacity, final float pStrokeWidth) {
		// The corners are in the shape's local space. A 10 by 5 shape gives (0,0), (10,0), (10,5)
		// and (0,5), and the outline is passed as closed.
		Vector2[] vertices = {
			new Vector2(0,0),
			new Vector2(pShape.getWidth(),0),
			new Vector2(pShape.getWidth(),pShape.getHeight()),
			new Vector2(0,pShape.getHeight())
		};

		Render.lineRenderRel(vertices, pShape, pStrokeColor, pStrokeOpacity, pStrokeWidth, true);
	}
	
	/**
	 * Body-type indexing works as in PathNode, where andengine-bodytype 0 by default selects the
	 * first BodyType constant. Unlike PathNode, no angle is copied from the shape after the body
	 * is created.
	 */
	protected Body createPhysics(final Shape pShape, final Attributes pAtts) {
		Body body = null;		
		if(pShape == null) { return null; }		
		
		if(super.isHasPhysic() && mSVGDoc.mPhysicsWorld != null) {		
			body = ExtendedPhysicsFactory.createBoxBody(mSVGDoc.mPhysicsWorld, pShape, BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAtts, "andengine-bodytype", 0)], super.createFixtureDef(pAtts));
			super.setBodyOptions(pAtts, body);
			super.registerPhysicsConnector(pAtts, pShape, body);
		} else if(super.isHasDrawables()) { 
			super.createPhysicHandler(pAtts, pShape);
		}
		
		return body;
	}
}
