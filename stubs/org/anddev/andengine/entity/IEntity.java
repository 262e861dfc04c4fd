/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScaleX, float pScaleY);
	void attachChild(IEntity pEntity);
	IEntity getParent();
	void setParent(IEntity pParent);
	int getZIndex();
	void onUpdate(float pSecondsElapsed);
}
