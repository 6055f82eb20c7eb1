/* Stand-in for AndEngine's TextureRegionFactory. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.render.RenderTexture;

public class TextureRegionFactory {
	/**
	 * Unlike AndEngine, this gives a one-tile TiledTextureRegion.
	 */
	public static ITextureRegion extractFromTexture(RenderTexture pTexture) {
		return new TiledTextureRegion(pTexture.getWidth(), pTexture.getHeight(), 1, 1);
	}
}
