/*
 * Loads the svg/level.svg asset into an SVGDoc with a new PhysicsWorld whose gravity points toward
 * larger y. It then checks the elements that come out: their order and places, the settings of
 * each body and its fixtures, fill and stroke colours with and without debug, sprite tiles, and
 * shapes moved by a velocity without a body. Each test calls load first, and every call replaces
 * the world and the document, so a second load starts over from scratch.
 */
package org.anddev.andengine.extension.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.svg.util.exception.SVGLoadException;
import org.anddev.andengine.extension.svg.util.render.TriangleShape;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SVGLoaderTest {
	private PhysicsWorld mWorld;
	private SVGDoc mDoc;

	private void load(final boolean pDebug) throws SVGLoadException {
		this.mWorld = new PhysicsWorld(new Vector2(0, 9.81f), false);
		this.mDoc = new SVGDoc(RuntimeEnvironment.getApplication(), this.mWorld, new TextureManager());
		// The debug flag swaps the style's colours and line widths for debug ones, and sprites for
		// plain rectangles, as the colour test shows.
		this.mDoc.setDebug(pDebug);
		new SVGLoader(this.mDoc).loadFromAsset("svg/level.svg");
	}

	private Shape shape(final String pId) {
		// Looks up an element by its id in the document's map. An unknown id gives null and then a
		// NullPointerException.
		return this.mDoc.getElements().get(pId).getShape();
	}

	private Body body(final String pId) {
		return this.mDoc.getElements().get(pId).getBody();
	}

	@Test
	public void loadsEachElementWhereTheSvgPutsItAndDynamicBodiesFallOntoStaticOnes() throws Exception {
		this.load(false);
		// The keys come back in the order of the SVG, so the element map keeps insertion order.
		assertEquals(Arrays.asList("ground", "crate", "ball", "plank", "egg", "wire", "rail", "cup", "hill", "mover", "flag", "coin"), new ArrayList<String>(this.mDoc.getElements().keySet()));
		assertPlace(this.shape("crate"), 100, 200, 0);
		assertPlace(this.shape("plank"), 220, 95, 90);
		assertPlace(this.shape("cup"), 400, 200, 0);
		// The ball is checked by its scene centre and its scale of 2 rather than by its top-left
		// corner.
		assertEquals(200, this.shape("ball").getSceneCenterCoordinates()[0], 1e-3f);
		assertEquals(100, this.shape("ball").getSceneCenterCoordinates()[1], 1e-3f);
		assertEquals(2, this.shape("ball").getScaleX(), 1e-6f);

		// 180 steps of 1/60 s run three seconds of simulation, long enough for the dynamic bodies
		// to settle on the static ground.
		for (int i = 0; i < 180; i++) {
			this.mWorld.onUpdate(1 / 60f);
		}
		assertEquals(280, this.shape("crate").getY(), 1);
		assertEquals(290, this.shape("ball").getSceneCenterCoordinates()[1], 1);
		assertEquals(270, this.shape("cup").getY(), 1);
	}

	@Test
	public void bodiesTakeTheirTypeFixturesAndSettingsFromTheAttributes() throws Exception {
		this.load(false);
		final Fixture ground = this.body("ground").getFixtureList().get(0);
		assertEquals(BodyType.StaticBody, this.body("ground").getType());
		assertEquals(0.5f, ground.getFriction(), 0);
		final Body crate = this.body("crate");
		assertEquals(BodyType.DynamicBody, crate.getType());
		assertTrue(crate.isBullet());
		assertEquals(2, crate.getFixtureList().get(0).getDensity(), 0);
		assertEquals(0.25f, crate.getFixtureList().get(0).getRestitution(), 0);
		// A radius of 10 pixels becomes 10/32 = 0.3125 in world units, the same 32 pixels per unit
		// used for the cup's position below.
		assertEquals(10 / 32f, this.body("ball").getFixtureList().get(0).getShape().getRadius(), 1e-6f);
		// A shape rotated by 90 degrees gives a body angle of pi/2 radians.
		assertEquals(Math.PI / 2, this.body("plank").getAngle(), 1e-6f);

		// The ellipse keeps no shape, having nothing to draw; its body has a sensor a triangle.
		assertNull(this.shape("egg"));
		assertEquals(2, this.body("egg").getFixtureList().size);
		for (final Fixture fixture : this.body("egg").getFixtureList()) {
			assertTrue(fixture.isSensor());
		}
		assertEquals(1, this.body("wire").getFixtureList().size);
		assertEquals(2, this.body("rail").getFixtureList().size);
		assertEquals(com.badlogic.gdx.physics.box2d.Shape.Type.Edge, this.body("rail").getFixtureList().get(1).getType());

		// The U's centroid is not its centre: the body must stay on the centre of its shape.
		final Body cup = this.body("cup");
		assertEquals(6, cup.getFixtureList().size);
		assertTrue(cup.isFixedRotation());
		// The body's position, scaled by 32 pixels, is 415,215 against the shape's top-left of
		// 400,200, so it sits on the shape's centre and not on the U's centroid.
		assertEquals(415, cup.getPosition().x * 32, 1e-3f);
		assertEquals(215, cup.getPosition().y * 32, 1e-3f);
		// Each triangle drawn for the hill has one fixture of its own.
		assertEquals(count(this.shape("hill"), TriangleShape.class), this.body("hill").getFixtureList().size);
	}

	@Test
	public void primitivesTakeTheStyleColoursOrTheDebugOnes() throws Exception {
		this.load(false);
		assertColor(this.shape("ground"), 0, 1, 0, 1);
		// The four lines are the ground's outline: red, three pixels wide, over a green fill.
		assertEquals(4, count(this.shape("ground"), Line.class));
		assertColor(this.shape("ground").getChild(0), 1, 0, 0, 1);
		assertEquals(3, ((Line) this.shape("ground").getChild(0)).getLineWidth(), 0);
		// fill black and stroke none when the style does not say
		assertColor(this.shape("mover"), 0, 0, 0, 1);
		assertEquals(0, this.shape("mover").getChildCount());
		// no fill: only the outline shows
		assertEquals(0, this.shape("plank").getAlpha(), 0);
		final Shape hill = this.shape("hill");
		assertTrue(count(hill, TriangleShape.class) > 0);
		// The hill's triangles come first in grey at half alpha, and its black outline comes last.
		assertColor(hill.getChild(0), 128 / 255f, 128 / 255f, 128 / 255f, 0.5f);
		assertColor(hill.getChild(hill.getChildCount() - 1), 0, 0, 0, 1);
		assertEquals(8, count(this.shape("ball"), TriangleShape.class));
		assertColor(this.shape("ball").getChild(0), 0, 0, 1, 1);

		this.load(true);
		// In debug the fill turns blue at half alpha, and the stroke keeps its red but is two
		// pixels wide.
		assertColor(this.shape("ground"), 0, 0, 1, 0.5f);
		assertColor(this.shape("ground").getChild(0), 1, 0, 0, 1);
		assertEquals(2, ((Line) this.shape("ground").getChild(0)).getLineWidth(), 0);
		assertColor(this.shape("hill").getChild(0), 0, 0, 1, 0.5f);
		assertTrue(this.shape("flag") instanceof Rectangle);
	}

	@Test
	public void spritesFollowTheirSpriteTypeAndVelocitiesMoveShapesWithoutBodies() throws Exception {
		this.load(false);
		final AnimatedSprite flag = (AnimatedSprite) this.shape("flag");
		assertTrue(flag.isAnimationRunning());
		// with no end tile given it loops over its two tiles, 100 ms each
		flag.onUpdate(0.25f);
		assertEquals(0, flag.getCurrentTileIndex());
		assertFalse(this.shape("coin") instanceof AnimatedSprite);
		assertEquals(1, ((TiledSprite) this.shape("coin")).getCurrentTileIndex());
		assertPlace(this.shape("coin"), 36, 236, 0);

		final Shape mover = this.shape("mover");
		assertNull(this.body("mover"));
		// With no body, only the shape's own update moves it. After half a second its x is 10.
		mover.onUpdate(0.5f);
		assertEquals(10, mover.getX(), 1e-4f);
	}

	@Test(expected = SVGLoadException.class)
	public void aMissingAssetGivesSVGLoadException() throws Exception {
		// A null world and texture manager are enough here, because the missing asset by itself
		// ends in SVGLoadException.
		new SVGLoader(new SVGDoc(RuntimeEnvironment.getApplication(), null, null)).loadFromAsset("svg/missing.svg");
	}

	private static void assertPlace(final Shape pShape, final float pX, final float pY, final float pRotation) {
		assertEquals(pX, pShape.getX(), 1e-3f);
		assertEquals(pY, pShape.getY(), 1e-3f);
		assertEquals(pRotation, pShape.getRotation(), 1e-3f);
	}

	private static void assertColor(final Object pShape, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		final Shape shape = (Shape) pShape;
		// Comparing the four channels as one string checks them exactly and shows all of them when
		// the assertion fails. The cast is needed because getChild results are passed in as
		// Object.
		assertEquals(Arrays.toString(new float[] { pRed, pGreen, pBlue, pAlpha }), Arrays.toString(new float[] { shape.getRed(), shape.getGreen(), shape.getBlue(), shape.getAlpha() }));
	}

	/**
	 * Counts only the shape's direct children of the given class, not their children.
	 */
	private static int count(final Shape pShape, final Class<?> pClass) {
		int count = 0;
		for (int i = 0; i < pShape.getChildCount(); i++) {
			count += pClass.isInstance(pShape.getChild(i)) ? 1 : 0;
		}
		return count;
	}
}
