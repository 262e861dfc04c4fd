/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();
	float getHeight();
	boolean collidesWith(IShape pOtherShape);
	boolean contains(float pX, float pY);
}
