/* Stand-in for AndEngine's BitmapTextureAtlas. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	/**
	 * No-ops; unlike AndEngine, nothing is uploaded, and only the size is kept.
	 */
	public void load() { }
	public void unload() { }
	public void clearTextureAtlasSources() { }
}
