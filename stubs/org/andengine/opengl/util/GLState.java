/* Stand-in for AndEngine's GLState; there is no GL context. */
package org.andengine.opengl.util;

public class GLState {
	private final float[] mModelViewProjectionGLMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	/**
	 * No-ops: unlike AndEngine, these calls leave the matrix as the identity.
	 */
	public void pushProjectionGLMatrix() { }
	public void popProjectionGLMatrix() { }
	public void orthoProjectionGLMatrixf(float pLeft, float pRight, float pBottom, float pTop, float pZNear, float pZFar) { }
	public float[] getModelViewProjectionGLMatrix() { return mModelViewProjectionGLMatrix; }
}
