/* Stand-in for AndEngine's TiledTextureRegion. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTileWidth;
	private final float mTileHeight;
	private final int mTileCount;

	/**
	 * Unlike AndEngine, this region has no texture or current tile; each tile is an even split.
	 */
	public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		mTileWidth = pWidth / pTileColumns;
		mTileHeight = pHeight / pTileRows;
		mTileCount = pTileColumns * pTileRows;
	}

	@Override public float getWidth() { return mTileWidth; }
	@Override public float getHeight() { return mTileHeight; }
	@Override public int getTileCount() { return mTileCount; }
}
