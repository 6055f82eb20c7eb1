/* Stand-in for AndEngine's ShaderProgramManager: programs link on their first bind here. */
package org.andengine.opengl.shader;

public class ShaderProgramManager {
	public void loadShaderProgram(ShaderProgram pShaderProgram) {
	}
}
