/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Linear only, with no listener or ease function as AndEngine's ScaleModifier allows.
 */
public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromScaleX, mToScaleX, mFromScaleY, mToScaleY;
	private float mSecondsElapsed;
	private boolean mFinished;

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		mDuration = pDuration;
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		final float left = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= left) {
			mFinished = true;
			pEntity.setScale(mToScaleX, mToScaleY);
			return left;
		}
		mSecondsElapsed += pSecondsElapsed;
		final float done = mSecondsElapsed / mDuration;
		pEntity.setScale(mFromScaleX + (mToScaleX - mFromScaleX) * done, mFromScaleY + (mToScaleY - mFromScaleY) * done);
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}
}
