/* Stand-in for AndEngine's ITiledTextureRegion. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
