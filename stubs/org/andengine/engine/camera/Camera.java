/* Stand-in for AndEngine's Camera: bounds narrower than the view centre it. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	protected float mCenterX;
	protected float mCenterY;
	private float mWidth;
	private float mHeight;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public int getSurfaceWidth() { return mSurfaceWidth; }
	public int getSurfaceHeight() { return mSurfaceHeight; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }
	/**
	 * Ignored: setSurfaceSize always resizes the view here, while AndEngine's Camera resizes only
	 * when this flag is true.
	 */
	public void setResizeOnSurfaceSizeChanged(boolean pResize) { }

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = limit(pCenterX, mBoundsXMin, mBoundsXMax, mWidth);
		mCenterY = limit(pCenterY, mBoundsYMin, mBoundsYMax, mHeight);
	}

	private float limit(float pCenter, float pMin, float pMax, float pSize) {
		if (!mBoundsEnabled)
			return pCenter;
		if (pMax - pMin < pSize)
			return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setSurfaceSize(int pX, int pY, int pWidth, int pHeight) {
		mWidth = mSurfaceWidth = pWidth;
		mHeight = mSurfaceHeight = pHeight;
	}

	/**
	 * Empty here; AndEngine's Camera updates its HUD and chase entity on each call.
	 */
	public void onUpdate(float pSecondsElapsed) {
	}
}
