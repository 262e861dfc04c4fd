/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final TextureManager mTextureManager = new TextureManager();
	private final Camera mCamera;
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	/**
	 * Updates only the scene, and only when called; AndEngine drives updates from its own update
	 * thread.
	 */
	public void onUpdate(final long pNanosecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pNanosecondsElapsed / 1e9f);
		}
	}
}
