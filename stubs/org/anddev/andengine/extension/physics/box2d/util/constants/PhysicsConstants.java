/* Stand-in for AndEngine's (GLES1) Box2D extension, written for this project: no GL, no drawing. */
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels per metre. */
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
