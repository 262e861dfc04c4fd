/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept; AndEngine's EngineOptions also keeps fullscreen, orientation
		// and the resolution policy.
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
