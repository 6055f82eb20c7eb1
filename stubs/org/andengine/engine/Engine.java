/* Stand-in for AndEngine's Engine: each frame updates, then walks the scene (the HUD is its child). */
package org.andengine.engine;

import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.util.FPSLogger;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;

public class Engine {
	private final Camera mCamera;
	private final ArrayList<FPSLogger> mUpdateHandlers = new ArrayList<>();
	private Scene mScene;
	private long mLastTick = SystemClock.uptimeMillis();
	private float mSecondsElapsedTotal;
	protected long mFrameMillis = 16;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public float getSecondsElapsedTotal() { return mSecondsElapsedTotal; }
	public long getFrameMillis() { return mFrameMillis; }

	/**
	 * Accepts only FPSLogger in this stub, whereas AndEngine's Engine takes any IUpdateHandler.
	 */
	public void registerUpdateHandler(FPSLogger pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onDrawFrame(GLState pGLState) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		mSecondsElapsedTotal += secondsElapsed;
		for (int i = 0; i < mUpdateHandlers.size(); i++)
			mUpdateHandlers.get(i).onUpdate(secondsElapsed);
		mCamera.onUpdate(secondsElapsed);
		mScene.onUpdate(secondsElapsed);
		mScene.onDraw(pGLState, mCamera);
	}
}
