/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Steps through its tiles on its own updates: frame k (tile first + k) shows for durations[k % length] ms. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private int mFrame;
	private float mFrameMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	/**
	 * Accepts a durations array of any length and cycles through it; AndEngine's animate throws
	 * unless it has one entry per tile.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLastTileIndex = pLastTileIndex;
		mLoop = pLoop;
		mFrame = 0;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMilliseconds += pSecondsElapsed * 1000;
			long duration;
			while (mAnimationRunning && mFrameMilliseconds >= (duration = mFrameDurations[mFrame % mFrameDurations.length])) {
				mFrameMilliseconds -= duration;
				if (mFirstTileIndex + mFrame < mLastTileIndex) {
					mFrame++;
				} else if (mLoop) {
					mFrame = 0;
				} else {
					mAnimationRunning = false;
				}
				setCurrentTileIndex(mFirstTileIndex + mFrame);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
