/* Stand-in for AndEngine's AnimatedSprite. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private long mFrameDuration;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(long pFrameDurationEach) {
		mFrameDuration = pFrameDurationEach;
	}

	public int getCurrentTileIndex() {
		return (int) (mAnimationSeconds * 1000 / mFrameDuration) % mTileCount;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Time counts from construction, not from animate(), unlike AndEngine, which starts at the
		// first frame when animate is called.
		mAnimationSeconds += pSecondsElapsed;
	}
}
