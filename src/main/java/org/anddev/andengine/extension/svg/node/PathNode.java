/*
 * Turns an SVG path element into an engine shape, an optional sprite, fill and stroke primitives,
 * and an optional Box2D body. createShape parses the path into svgPath through createPath, builds
 * the shape from the path's bounding box, applies mTransformation and hands it to drawPrimitives,
 * which calls back into the fill and line overrides here. createPhysics reads the same svgPath, so
 * it must run after createShape. Closed paths get triangulated bodies and filled triangles; open
 * paths get line bodies and a stroke only.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGPath;
import org.anddev.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.anddev.andengine.extension.svg.util.render.Render;
import org.anddev.andengine.extension.svg.util.render.TriangleShape;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class PathNode extends DrawablePhysicNode {
	/**
	 * Set by createPath and null until createShape runs; subclasses change only how it is built.
	 */
	protected SVGPath svgPath = null;
	
	public PathNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}
	
	public void create(final Attributes pAtts, final TransformDoc pTDoc) {
		super.create(pAtts, pTDoc);
	}
	
	/**
	 * Returns null when there is no shape or the path is not valid. The andengine-bodytype integer
	 * indexes BodyDef.BodyType.values(), so the default 0 picks the first constant, and an index
	 * outside the enum throws ArrayIndexOutOfBoundsException. With drawables but no physics flag
	 * or world, a physic handler is still created and null is returned.
	 */
	protected Body createPhysics(final Shape pShape, final Attributes pAtts) {
		Body body = null;		
		if(pShape == null || !svgPath.isValid()) { return null; }
		if(super.isHasPhysic() && mSVGDoc.mPhysicsWorld != null) {
			if(svgPath.isClosed()) {
				// Closed paths use the transformed triangle list, so the body covers the same area
				// as the filled triangles.
				body = ExtendedPhysicsFactory.createTriangulatedBody(mSVGDoc.mPhysicsWorld, pShape, svgPath.getPhysicVerticesTriangleList(mTransformation), BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAtts, "andengine-bodytype", 0)], super.createFixtureDef(pAtts));
			} else {
				body = ExtendedPhysicsFactory.createLinesBody(mSVGDoc.mPhysicsWorld, pShape, svgPath.getPhysicVertices(mTransformation), BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAtts, "andengine-bodytype", 0)], super.createFixtureDef(pAtts));
			}
			
			super.setBodyOptions(pAtts, body);		
			// This keeps the body's position but sets its angle from the shape's rotation in
			// degrees, converted to radians.
			body.setTransform(body.getPosition(), MathUtils.degToRad(pShape.getRotation()));
			super.registerPhysicsConnector(pAtts, pShape, body);
		} else if(super.isHasDrawables()) {
			super.createPhysicHandler(pAtts, pShape);
		}
		
		return body;
	}
	
	protected void createPath(final Attributes pAtts) {
		// The d attribute is required, and andengine-curvesegments defaults to 4.
		svgPath = new SVGPath(SAXUtils.getAttributeOrThrow(pAtts, "d"), SAXUtils.getIntAttribute(pAtts, "andengine-curvesegments", 4));
	}
	
	/**
	 * A sprite needs a non-empty andengine-spritesrc, debug off and a texture manager, and it is
	 * placed on the path's bounding box. Otherwise, when physics or drawables are wanted, the
	 * bounding box itself becomes the invisible host shape. An invalid path yields null with
	 * nothing drawn.
	 */
	protected Shape createShape(final Attributes pAtts) {
		createPath(pAtts);
		Shape shape = null;
		if(svgPath.isValid()) {
			final String spriteSRC = SAXUtils.getAttribute(pAtts, "andengine-spritesrc", "");
			
			if(!"".equals(spriteSRC) && !mSVGDoc.getDebug() && mSVGDoc.mTextureManager != null) {				
				shape = super.createSprite(pAtts, spriteSRC, svgPath.getAABB().getX(), svgPath.getAABB().getY(), svgPath.getAABB().getWidth(), svgPath.getAABB().getHeight(), svgPath.getAABB().getRotation(), svgPath.getAABB().getScaleX(), svgPath.getAABB().getScaleY());
				super.setHasSprite(true);
			} else if(super.isHasPhysic() || super.isHasDrawables()) {				
				shape = svgPath.getAABB();
				shape.setAlpha(0.0f);
			}			
			mTransformation.transformShape(shape);
				
			drawPrimitives(pAtts, shape);
		}
		return shape;
	}
	

	@Override
	protected void drawPrimitivesFill(final Shape pShape, final float[] pFill, final float pFillOpacity) {
		if(svgPath.isClosed()) {			
			List<Vector2> vecList = svgPath.getVerticesTriangleList();
			float[] toDraw = new float[6];

			// Each three consecutive vertices make one triangle, so the list size must be a
			// multiple of three. For example, six vertices give two TriangleShape children, at i =
			// 0 and i = 3.
			for(int i=0; i<vecList.size(); i+=3) {
				toDraw[0] = vecList.get(i).x;
				toDraw[1] = vecList.get(i).y;
				toDraw[2] = vecList.get(i+1).x;
				toDraw[3] = vecList.get(i+1).y;
				toDraw[4] = vecList.get(i+2).x;
				toDraw[5] = vecList.get(i+2).y;
				TriangleShape _poly = new TriangleShape(0,0, toDraw);
				_poly.setColor(pFill[0], pFill[1], pFill[2], pFillOpacity);
				
				pShape.attachChild(_poly);
			}
		}
	}
	
	
	@Override
	protected void drawPrimitivesLine(final Shape pShape, final float[] pStrokeColor, final float pStrokeOpacity, final float pStrokeWidth) {		
		// Unlike createPhysics, fill and stroke read the path without mTransformation and attach
		// under pShape, which has already been transformed.
		Render.lineRenderRel(svgPath.getVertices(), pShape, pStrokeColor, pStrokeOpacity, pStrokeWidth, svgPath.isClosed());
	}
}
