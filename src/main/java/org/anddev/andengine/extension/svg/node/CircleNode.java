/*
 * Builds a circle element. When the transformation scales both axes equally, it makes a sprite or
 * an invisible rectangle sized 2r and a Box2D circle body. Otherwise it falls back to the polygon
 * handling of PathNode, using the outline from createPath. createShape and createPhysics both
 * consult isCircle, so they take the same branch.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGPath;
import org.anddev.andengine.extension.svg.util.math.Ellipse;
import org.anddev.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.anddev.andengine.extension.svg.util.transform.TransformDoc;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class CircleNode extends PathNode {
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public CircleNode(final SVGDoc pSVGDoc) {
		super(pSVGDoc);
	}

	// ===========================================================
	// Methods from super class
	// ===========================================================
	
	@Override
	public void create(final Attributes pAttributes, final TransformDoc pTransform) {
		super.create(pAttributes, pTransform);
	}
	
	@Override
	protected void createPath(final Attributes pAttributes) {
		List<Vector2> veclist = new ArrayList<Vector2>();
		// Ten segments by default; the radius r serves as both the x and the y radius.
		int curvesegments = SAXUtils.getIntAttribute(pAttributes, "andengine-curvesegments", 10);
		Ellipse.ellipse(veclist, 
				curvesegments, 
				new Vector2(SAXUtils.getFloatAttribute(pAttributes, "cx", 0), SAXUtils.getFloatAttribute(pAttributes, "cy", 0)), 
				SAXUtils.getFloatAttribute(pAttributes, "r", 0), 
				SAXUtils.getFloatAttribute(pAttributes, "r", 0), 0, 0, 360);
		this.svgPath = new SVGPath(veclist, true);
	}

	@Override
	protected Shape createShape(final Attributes pAttributes) {
		Shape shape;
		// Unequal scales would stretch the circle into an ellipse, which a Box2D circle cannot
		// represent, so PathNode handles it as a polygon.
		if (!this.isCircle()) {
			return super.createShape(pAttributes);
		} else {
			shape = null;
			String spritesrc = SAXUtils.getAttribute(pAttributes, "andengine-spritesrc", "");
			// A sprite needs a source, a non-debug document and a texture manager; otherwise the
			// fallback below applies.
			if (!"".equals(spritesrc) && !this.mSVGDoc.getDebug() && this.mSVGDoc.mTextureManager != null) {
				// create sprite (radius * 2, radius * 2)
				float radius = SAXUtils.getFloatAttribute(pAttributes, "r", 0);
				// The centre coordinates become the top-left corner; for example, cx 50, cy 40 and
				// r 10 give a 20 x 20 sprite at (40, 30).
				shape = super.createSprite(pAttributes, spritesrc, SAXUtils.getFloatAttribute(pAttributes, "cx", 0) - radius, 
						SAXUtils.getFloatAttribute(pAttributes, "cy", 0) - radius, radius*2, radius*2, 0);
				// Setting this flag makes isHasDrawables true, which keeps the shape when
				// DrawablePhysicNode.create decides whether to drop it.
				super.setHasSprite(true);
			} else {
				// With neither physics nor drawables the shape stays null, and createPhysics then
				// returns no body.
				if (super.isHasPhysic() || super.isHasDrawables()) {
					// create a rectangle (to support angle and scales (ellipse))
					float radius = SAXUtils.getFloatAttribute(pAttributes, "r", 0);
					shape = new Rectangle(SAXUtils.getFloatAttribute(pAttributes, "cx", 0) - radius, 
							SAXUtils.getFloatAttribute(pAttributes, "cy", 0) - radius, radius*2, radius*2);
					// Alpha 0 keeps the rectangle invisible; it only carries the transform and
					// gives the body its bounds.
					shape.setAlpha(0);
				}
			}
			// transform shape
			super.mTransformation.transformShape(shape);
			
			// create path
			if (super.isDrawPrimitives() || this.mSVGDoc.getDebug()) {
				// The outline is needed only for primitive or debug drawing.
				this.createPath(pAttributes);
			}

			// draw primitives
			super.drawPrimitives(pAttributes, shape);
		}
		return shape;
	}
	
	@Override
	protected Body createPhysics(final Shape pShape, final Attributes pAttributes) {
		Body body = null;
		if (pShape == null) {
			// nothing
		} else {
			if (!isCircle()) {
				body = super.createPhysics(pShape, pAttributes);
			} else if (super.isHasPhysic() && this.mSVGDoc.mPhysicsWorld != null) {
				// The andengine-bodytype number indexes the Box2D enum (0 static, 1 kinematic, 2
				// dynamic); any other value throws an ArrayIndexOutOfBoundsException.
				body = ExtendedPhysicsFactory.createCircleBody(
						this.mSVGDoc.mPhysicsWorld, 
						pShape, 
						BodyDef.BodyType.values()[SAXUtils.getIntAttribute(pAttributes, "andengine-bodytype", 0)],
						super.createFixtureDef(pAttributes));

				super.setBodyOptions(pAttributes, body);
				
				// register physics connector
				super.registerPhysicsConnector(pAttributes, pShape, body);
			} else if (super.isHasDrawables()) {
				// create physic handler
				super.createPhysicHandler(pAttributes, pShape);
			}
		}
		return body;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	private boolean isCircle() {
		// Exact float comparison: scales of 2 and 2 count as round, while 2 and 1 do not.
		return super.mTransformation.getScaleX() == super.mTransformation.getScaleY();
	}
}
