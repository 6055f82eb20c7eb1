/* Stand-in for AndEngine's Sprite. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;
	private ShaderProgram mShaderProgram;
	private boolean mFlippedHorizontal;

	/**
	 * The texture region and buffer manager are ignored, so nothing is drawn, unlike AndEngine;
	 * preDraw only binds a shader program if one is set.
	 */
	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		setPosition(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public ShaderProgram getShaderProgram() { return mShaderProgram; }
	public void setShaderProgram(ShaderProgram pShaderProgram) { mShaderProgram = pShaderProgram; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	public void setFlippedHorizontal(boolean pFlippedHorizontal) { mFlippedHorizontal = pFlippedHorizontal; }

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		if (mShaderProgram != null)
			mShaderProgram.bind(pGLState);
	}
}
