/* Stand-in for AndEngine's GLState: keeps the projection matrix and its stack; no GL context. */
package org.andengine.opengl.util;

import android.opengl.Matrix;

import java.util.ArrayDeque;

public class GLState {
	private final float[] mProjectionGLMatrix = new float[16];
	private final ArrayDeque<float[]> mProjectionGLMatrixStack = new ArrayDeque<>();

	public GLState() {
		Matrix.setIdentityM(mProjectionGLMatrix, 0);
	}

	public void pushProjectionGLMatrix() {
		mProjectionGLMatrixStack.push(mProjectionGLMatrix.clone());
	}

	public void popProjectionGLMatrix() {
		System.arraycopy(mProjectionGLMatrixStack.pop(), 0, mProjectionGLMatrix, 0, 16);
	}

	public void orthoProjectionGLMatrixf(float pLeft, float pRight, float pBottom, float pTop, float pZNear, float pZFar) {
		Matrix.orthoM(mProjectionGLMatrix, 0, pLeft, pRight, pBottom, pTop, pZNear, pZFar);
	}

	public float[] getModelViewProjectionGLMatrix() {
		return mProjectionGLMatrix;
	}
}
