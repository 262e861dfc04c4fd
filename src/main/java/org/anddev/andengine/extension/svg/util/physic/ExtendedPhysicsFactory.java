/*
 * Turns AndEngine shapes into Box2D bodies. Every public builder goes through createBody, which
 * places the body at the shape's scene centre in metres and converts its rotation to radians. Box,
 * circle and polygon sizes are converted from pixels with PIXEL_TO_METER_RATIO_DEFAULT. Triangle
 * and line bodies start with no fixture and get one per piece through addFixture. addFixture
 * points the caller's FixtureDef at each new shape and disposes that shape once the fixture
 * exists.
 */
package org.anddev.andengine.extension.svg.util.physic;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.util.MathUtils;

/**
 * Makes Box2D bodies for shapes: each body stands on its shape's centre, turned by the shape's
 * rotation; sizes and vertices are given in pixels, 32 to a metre.
 */
public final class ExtendedPhysicsFactory {
	// ===========================================================
	// Methods
	// ===========================================================

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		// The elasticity becomes the fixture's restitution.
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pElasticity, pFriction);
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	/** A box of the shape's size times its scale. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		// setAsBox takes half-sizes, and abs keeps a mirrored, negative scale positive. For
		// example, a 64 by 32 shape at scale 1 gives half-sizes of 1 by 0.5 m.
		box.setAsBox(Math.abs(pShape.getWidth() * pShape.getScaleX()) / 2 / PIXEL_TO_METER_RATIO_DEFAULT, Math.abs(pShape.getHeight() * pShape.getScaleY()) / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	/** A circle whose radius is half the shape's width times its scale. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		// Example: a 64-pixel-wide shape gives a 1 m radius.
		circle.setRadius(Math.abs(pShape.getWidth() * pShape.getScaleX()) / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	/** A fixture for each triangle, three vertices each, in pixels from the shape's centre. */
	public static Body createTriangulatedBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final List<Vector2> pTriangles, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Passing null for the def and shape gives a body with no fixture; the triangles are added
		// below.
		final Body body = createBody(pPhysicsWorld, pShape, pBodyType, null, null);
		// One or two vertices left over after the last full triangle are ignored.
		for (int i = 0; i + 2 < pTriangles.size(); i += 3) {
			final PolygonShape triangle = new PolygonShape();
			triangle.set(new Vector2[] { toMeters(pTriangles.get(i)), toMeters(pTriangles.get(i + 1)), toMeters(pTriangles.get(i + 2)) });
			addFixture(body, pFixtureDef, triangle);
		}
		return body;
	}

	/** An edge fixture between each two neighbouring vertices, in pixels from the shape's centre. */
	public static Body createLinesBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final Vector2[] pVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pShape, pBodyType, null, null);
		// n vertices give n-1 edges; the last vertex is not joined back to the first, and fewer
		// than two give no edge.
		for (int i = 1; i < pVertices.length; i++) {
			final EdgeShape edge = new EdgeShape();
			edge.set(toMeters(pVertices[i - 1]), toMeters(pVertices[i]));
			addFixture(body, pFixtureDef, edge);
		}
		return body;
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final com.badlogic.gdx.physics.box2d.Shape pFixtureShape) {
		// Scene coordinates include any parent entity's transform.
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
		// AndEngine rotation is in degrees; Box2D wants radians.
		bodyDef.angle = MathUtils.degToRad(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		if (pFixtureShape != null) {
			addFixture(body, pFixtureDef, pFixtureShape);
		}
		return body;
	}

	private static void addFixture(final Body pBody, final FixtureDef pFixtureDef, final com.badlogic.gdx.physics.box2d.Shape pFixtureShape) {
		pFixtureDef.shape = pFixtureShape;
		pBody.createFixture(pFixtureDef);
		// Box2D copies the shape into the fixture, so the native shape can be freed here.
		pFixtureShape.dispose();
	}

	private static Vector2 toMeters(final Vector2 pPixels) {
		// cpy leaves the caller's vector in pixels.
		return pPixels.cpy().scl(1f / PIXEL_TO_METER_RATIO_DEFAULT);
	}
}
