/* Stand-in for AndEngine's SmoothCamera. */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;

	/**
	 * pMaxZoomFactorChange is ignored; this stub has no zoom, unlike AndEngine's SmoothCamera.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		setCenter(pCenterX, pCenterY);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		float maxX = mMaxVelocityX * pSecondsElapsed;
		float maxY = mMaxVelocityY * pSecondsElapsed;
		super.setCenter(mCenterX + Math.max(-maxX, Math.min(maxX, mTargetCenterX - mCenterX)),
				mCenterY + Math.max(-maxY, Math.min(maxY, mTargetCenterY - mCenterY)));
	}
}
