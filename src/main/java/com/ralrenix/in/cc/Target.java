/*
 * Adds a small sensor body to the Box2D world to mark the target area, converting pixel positions
 * to meters at 32 pixels per meter. Create_Target shifts the point by half the basket size, then
 * createBody scales the position and creates the body, and a box-shaped sensor fixture is
 * attached.
 */
package com.ralrenix.in.cc;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Target {
	public static float PIXEL_TO_METER_RATIO_DEFAULT = 1/32.0f;
	public static float mBasket_width = Carnival.getx(59)*PIXEL_TO_METER_RATIO_DEFAULT;
	public static float mBasket_height = Carnival.gety(54)*PIXEL_TO_METER_RATIO_DEFAULT;
	Body body;
	FixtureDef fixture;
	
	public void Create_Target(float x, float y, PhysicsWorld mPhysicsWorld) {
		
		x = x - (int)(mBasket_width/2);
		y = y - (int)(mBasket_height/2);
		// create a target body
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        bodyDef.angle = 0;
        body = createBody(mPhysicsWorld, bodyDef);
        PolygonShape newPolygonShape = new PolygonShape();
        fixture = new FixtureDef();
        // A sensor reports overlaps but applies no collision response, so bodies pass through the
        // target area.
        fixture.isSensor = true;
        // setAsBox takes half-extents, so 20 and 5 pixels make a 40 by 10 pixel box, which is 1.25
        // by 0.3125 meters.
        newPolygonShape.setAsBox(20* PIXEL_TO_METER_RATIO_DEFAULT, 5*PIXEL_TO_METER_RATIO_DEFAULT);
 
        fixture.shape = newPolygonShape;
        body.createFixture(fixture);
        // Box2D copies the shape into the fixture, so the native shape can be freed right after
        // createFixture.
        newPolygonShape.dispose();
        // Storing this object on the body lets any code holding the body get the Target back.
        body.setUserData(this);
	}
	
	 public static Body createBody(PhysicsWorld pPhysicsWorld, final BodyDef pBodyDef) {
	        // Scales the definition's position in place, so a BodyDef must go through here only
	        // once; an x of 320 becomes 10 meters.
	        pBodyDef.position.scl(PIXEL_TO_METER_RATIO_DEFAULT);
	        final Body boxBody = pPhysicsWorld.createBody(pBodyDef);
	        return boxBody;
	}
}
