/* Stand-in for AndEngine's ShaderProgram: compiles and links on the first bind. */
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.util.GLState;

public class ShaderProgram {
	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;
	protected int mProgramID = -1;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}

	public void bind(GLState pGLState) {
		if (mProgramID == -1) {
			mProgramID = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgramID, compile(GLES20.GL_VERTEX_SHADER, mVertexShaderSource));
			GLES20.glAttachShader(mProgramID, compile(GLES20.GL_FRAGMENT_SHADER, mFragmentShaderSource));
			link(pGLState);
		}
		GLES20.glUseProgram(mProgramID);
	}

	protected void link(GLState pGLState) {
		// Compile and link status are never checked here, unlike AndEngine, which throws
		// ShaderProgramCompileException or ShaderProgramLinkException on failure.
		GLES20.glLinkProgram(mProgramID);
	}

	private static int compile(int pType, String pSource) {
		int id = GLES20.glCreateShader(pType);
		GLES20.glShaderSource(id, pSource);
		GLES20.glCompileShader(id);
		return id;
	}

	public int getUniformLocation(String pName) {
		return GLES20.glGetUniformLocation(mProgramID, pName);
	}
}
