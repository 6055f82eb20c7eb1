/* Stand-in for AndEngine's AnimatedSprite: steps through its region's tiles at the given frame duration. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private float mSinceTileChange;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void animate(long pFrameDurationEach) {
		mFrameDuration = pFrameDurationEach;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDuration <= 0)
			return;
		mSinceTileChange += pSecondsElapsed * 1000;
		for (; mSinceTileChange >= mFrameDuration; mSinceTileChange -= mFrameDuration)
			mCurrentTileIndex = (mCurrentTileIndex + 1) % mTileCount;
	}
}
