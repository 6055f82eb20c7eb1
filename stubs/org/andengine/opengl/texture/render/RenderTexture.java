/* Stand-in for AndEngine's RenderTexture. */
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture {
	private final int mWidth;
	private final int mHeight;

	public RenderTexture(TextureManager pTextureManager, int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	/**
	 * No-ops: unlike AndEngine's framebuffer-backed texture, nothing is rendered into this one.
	 */
	public void init(GLState pGLState) { }
	public void begin(GLState pGLState) { }
	public void end(GLState pGLState) { }
	public void unload() { }
}
