/*
 * Shared helpers that SVG node classes use to turn an element's attributes into AndEngine objects:
 * a textured sprite, a Box2D fixture definition, body settings, a physics connector, or a plain
 * PhysicsHandler for motion without Box2D. Each helper reads its settings from andengine-*
 * attributes and falls back to a fixed default when one is absent, so an element only needs the
 * attributes it wants to change. The document held in mSVGDoc supplies textures and the physics
 * world. CircleNode shows the expected order: create the shape first, then build the fixture and
 * body from it, set the body options, and finally register either a connector or a handler.
 */
package org.anddev.andengine.extension.svg.node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.svg.SVGDoc;
import org.anddev.andengine.extension.svg.SVGStyle;
import org.anddev.andengine.extension.svg.util.constants.SVGConstants;
import org.anddev.andengine.extension.svg.util.parser.ParserUtil;
import org.anddev.andengine.extension.svg.util.physic.ExtendedPhysicsFactory;
import org.anddev.andengine.extension.svg.util.texture.TextureHolder;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BaseNode implements SVGConstants {
	/**
	 * Document shared by every node built for it; createSprite takes its textures from here and
	 * registerPhysicsConnector registers with its physics world, which has to be present before a
	 * non-static body reaches that method.
	 */
	protected final SVGDoc mSVGDoc;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public BaseNode(final SVGDoc pSVGDoc) {
		this.mSVGDoc = pSVGDoc;
	}

	/**
	 * Unrotated, unscaled sprite: rotation 0 and scale 1 on both axes.
	 */
	protected Shape createSprite(final Attributes pAttributes, final String pSource, final float pX, final float pY, final float pWidth, final float pHeight) {
		return this.createSprite(pAttributes, pSource, pX, pY, pWidth, pHeight, 0, 1, 1);
	}
	
	/**
	 * Keeps scale 1 on both axes.
	 */
	protected Shape createSprite(final Attributes pAttributes, final String pSource, final float pX, final float pY, final float pWidth, final float pHeight, final float pRotation) {
		return this.createSprite(pAttributes, pSource, pX, pY, pWidth, pHeight, pRotation, 1, 1);
	}
	
	protected Shape createSprite(final Attributes pAttributes, final String pSource, final float pX, final float pY, final float pWidth, final float pHeight, final float pRotation, float pScaleX, float pScaleY) {
		Shape shape;
		// get texture options
		int textureoption = SAXUtils.getIntAttribute(pAttributes, "andengine-spritetextureoption", 0);
		// The same texture option decides how the texture is created here and which texture the
		// regions below are cut from.
		TextureHolder textureholder = this.mSVGDoc.createTexture(pSource, textureoption);
		// Sprite type 1 gives a TiledSprite and 2 an AnimatedSprite; 0, an absent attribute or any
		// other value falls to a plain Sprite over the whole texture source.
		switch (SAXUtils.getIntAttribute(pAttributes, "andengine-spritetype", 0)) {
			case 1:
				// The tiled region covers the whole texture source from (0,0), split into tilecols
				// x tilerows tiles; both default to 1, so without them the sprite has only tile 0.
				shape = new TiledSprite(pX, pY, pWidth, pHeight, TextureRegionFactory.createTiledFromSource(textureholder.getTexture(textureoption), textureholder.getAssetTextureSource(),
							0, 0, 
							SAXUtils.getIntAttribute(pAttributes, "andengine-tilecols", 1), 
							SAXUtils.getIntAttribute(pAttributes, "andengine-tilerows", 1)));
				((TiledSprite)shape).setCurrentTileIndex(SAXUtils.getIntAttribute(pAttributes, "andengine-starttile", 0));
	
				break;
			case 2:
				// Columns and rows are kept in locals because the default animation end tile below
				// is derived from them.
				int tilecols = SAXUtils.getIntAttribute(pAttributes, "andengine-tilecols", 1);
				int tilerows = SAXUtils.getIntAttribute(pAttributes, "andengine-tilerows", 1);
				shape = new AnimatedSprite(pX, pY, pWidth, pHeight, TextureRegionFactory.createTiledFromSource(textureholder.getTexture(textureoption), textureholder.getAssetTextureSource(), 
							0, 0, 
							tilecols, 
							tilerows));

				((AnimatedSprite)shape).setCurrentTileIndex(SAXUtils.getIntAttribute(pAttributes, "andengine-starttile", 0));
				
				// animation options
				if (SAXUtils.getBooleanAttribute(pAttributes, "andengine-has-animation", false)) {
					AnimatedSprite animatedsprite = (AnimatedSprite)shape;
					// The duration list is required once animation is switched on;
					// getAttributeOrThrow throws when it is missing.
					long[] duration = ParserUtil.createLongValueArray(SAXUtils.getAttributeOrThrow(pAttributes, "andengine-animation-duration"));
					int starttile = SAXUtils.getIntAttribute(pAttributes, "andengine-animation-starttile", 0);
					// The end tile defaults to the last zero-based index, cols * rows - 1, e.g. 7
					// for 4 x 2.
					int endtile = SAXUtils.getIntAttribute(pAttributes, "andengine-animation-endtile", tilecols * tilerows - 1);
					boolean loop = SAXUtils.getBooleanAttribute(pAttributes, "andengine-animation-loop", true);
					animatedsprite.animate(duration, starttile, endtile, loop);
				}

				break;
			default:
				shape = new Sprite(pX, pY, pWidth, pHeight, TextureRegionFactory.createFromSource(textureholder.getTexture(textureoption), textureholder.getAssetTextureSource(), 0, 0));
		}

		// Opacity comes from the SVG style attribute and defaults to fully opaque, 1.
		SVGStyle svgstyle = new SVGStyle(pAttributes.getValue("style"));
		shape.setAlpha(svgstyle.getFloatValue("opacity", 1));

		// set rotation
		shape.setRotation(pRotation);
		
		// set scale
		shape.setScale(pScaleX, pScaleY);

		return shape;
	}
	
	/**
	 * Static bodies get neither mass data nor a connector, so their shape keeps its own position.
	 */
	protected void registerPhysicsConnector(final Attributes pAttributes, final Shape pShape, final Body pBody) {
		if (pBody.getType() != BodyDef.BodyType.StaticBody) {
			// set mass data
			MassData mdata = new MassData();
			// Each mass value falls back to what the body already has from its fixtures, so only
			// the given attributes change it; for example, andengine-mass alone keeps the computed
			// center and inertia.
			mdata.center.set(
				SAXUtils.getFloatAttribute(pAttributes, "andengine-masscenterx", pBody.getLocalCenter().x),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-masscentery", pBody.getLocalCenter().y));
			mdata.mass = SAXUtils.getFloatAttribute(pAttributes, "andengine-mass", pBody.getMass());
			mdata.I = SAXUtils.getFloatAttribute(pAttributes, "andengine-rotationalinertia", pBody.getInertia());
			pBody.setMassData(mdata);

			// By default the connector copies both the body's position and its rotation onto the
			// shape; either one can be turned off by attribute.
			this.mSVGDoc.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pShape, pBody, 
					SAXUtils.getBooleanAttribute(pAttributes, "andengine-updateposition", true),
					SAXUtils.getBooleanAttribute(pAttributes, "andengine-updaterotation", true)));		
		}
	}

	protected void createPhysicHandler(final Attributes pAttributes, final Shape pShape) {
		// create physic handler
		float linearvelocityx = SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityx", 0);
		float linearvelocityy = SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityy", 0);
		float accelerationx = SAXUtils.getFloatAttribute(pAttributes, "andengine-accelerationx", 0);
		float accelerationy = SAXUtils.getFloatAttribute(pAttributes, "andengine-accelerationy", 0);
		float angularvelocity = SAXUtils.getFloatAttribute(pAttributes, "andengine-angularvelocity", 0);
		// A handler is registered only when at least one of the five values is non-zero, so
		// motionless shapes carry no extra update handler; for example, velocityx 5 alone
		// registers one with zero angular velocity and zero acceleration.
		if (linearvelocityx != 0 || linearvelocityy != 0 || angularvelocity != 0 || accelerationx != 0 || accelerationy != 0) {
			PhysicsHandler physicshandler = new PhysicsHandler(pShape);
			pShape.registerUpdateHandler(physicshandler);
			physicshandler.setVelocity(linearvelocityx, linearvelocityy);
			physicshandler.setAngularVelocity(angularvelocity);
			physicshandler.setAcceleration(accelerationx, accelerationy);
		}
	}

	protected FixtureDef createFixtureDef(final Attributes pAttributes) {
		// Missing values give a density, elasticity and friction of 0 and a non-sensor fixture.
		return ExtendedPhysicsFactory.createFixtureDef(
				SAXUtils.getFloatAttribute(pAttributes, "andengine-density", 0),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-elasticity", 0),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-friction", 0),
				SAXUtils.getBooleanAttribute(pAttributes, "andengine-issensor", false));
	}
	
	protected void setBodyOptions(final Attributes pAttributes, final Body pBody) {
		// set body options
		pBody.setAwake(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isawake", true));
		// The defaults leave the body awake, allowed to sleep, active, not a bullet and free to
		// rotate.
		pBody.setSleepingAllowed(SAXUtils.getBooleanAttribute(pAttributes, "andengine-issleepingallowed", true));
		pBody.setBullet(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isbullet", false));
		pBody.setActive(SAXUtils.getBooleanAttribute(pAttributes, "andengine-isactive", true));
		// Reads the same velocity attributes as createPhysicHandler, so one set of values moves
		// either a Box2D body or a handler-driven shape.
		pBody.setLinearVelocity(new Vector2(
				SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityx", 0),
				SAXUtils.getFloatAttribute(pAttributes, "andengine-velocityy", 0)));
		pBody.setAngularVelocity(SAXUtils.getFloatAttribute(pAttributes, "andengine-angularvelocity", 0));
		pBody.setFixedRotation(SAXUtils.getBooleanAttribute(pAttributes, "andengine-fixedrotation", false));
	}
}
