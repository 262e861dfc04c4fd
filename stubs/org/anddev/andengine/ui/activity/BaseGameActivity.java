/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** Touches go to the scene in camera coordinates; the engine ticks on the main looper every 16 ms while resumed. */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastTickMillis;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// Time goes in as nanoseconds, the unit AndEngine's Engine.onUpdate takes, but it is
			// measured only to the millisecond, and it ticks on the main looper instead of
			// AndEngine's own update thread.
			mEngine.onUpdate((now - mLastTickMillis) * 1000000L);
			mLastTickMillis = now;
			mHandler.postDelayed(this, 16);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				final Camera camera = mEngine.getCamera();
				final float x = pEvent.getX() * camera.getWidth() / getWidth();
				final float y = pEvent.getY() * camera.getHeight() / getHeight();
				mEngine.getScene().onSceneTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked()));
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 16);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mTick);
		super.onPause();
	}
}
