/*
 * Holds an optional pairing of a drawable Shape and a Box2D Body. Either may be null, set through
 * the two-argument constructor or the setters, and the has- methods report which is present.
 */
package org.anddev.andengine.extension.svg;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class SVGElement {

	private Shape mShape;
	private Body mBody;

	public SVGElement(final Shape pShape, final Body pBody) {
		this.mBody = pBody;
		this.mShape = pShape;
	}

	public SVGElement() {
	}

	public Shape getShape() {
		return this.mShape;
	}

	public Body getBody() {
		return this.mBody;
	}

	public void setBody(final Body pBody) {
		this.mBody = pBody;
	}

	public void setShape(final Shape pShape) {
		this.mShape = pShape;
	}

	public boolean hasShape() {
		return this.mShape != null;
	}

	public boolean hasBody() {
		return this.mBody != null;
	}

}
