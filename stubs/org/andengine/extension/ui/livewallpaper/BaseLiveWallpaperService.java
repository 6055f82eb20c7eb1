/* Stand-in for AndEngine's BaseLiveWallpaperService; frames run on the main looper. Here Engine is the
 * wallpaper's; AndEngine's is named in full. */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();

	public abstract org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions);

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	/**
	 * Each call returns a new empty manager, unlike AndEngine, which returns the engine's single
	 * instances.
	 */
	public TextureManager getTextureManager() { return new TextureManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return new VertexBufferObjectManager(); }
	public ShaderProgramManager getShaderProgramManager() { return new ShaderProgramManager(); }

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pMotionEvent) {
	}

	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	/**
	 * Runs the creation steps at once on the main thread, unlike AndEngine, which runs them on its
	 * GL thread.
	 */
	private void onCreateGame() {
		mEngine = onCreateEngine(onCreateEngineOptions());
		onCreateResources(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, () -> { });
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}));
	}

	class LiveWallpaperEngine extends Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mFrame = this::onFrame;

		private void onFrame() {
			try {
				mEngine.onDrawFrame(mGLState);
				mHandler.postDelayed(mFrame, mEngine.getFrameMillis());
			} catch (InterruptedException e) {
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			if (mEngine == null)
				onCreateGame();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mHandler.removeCallbacks(mFrame);
			if (pVisible)
				mHandler.post(mFrame);
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			_onTouch(pEvent);
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			_onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}
	}
}
