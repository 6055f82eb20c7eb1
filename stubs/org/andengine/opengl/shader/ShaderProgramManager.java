/* Stand-in for AndEngine's ShaderProgramManager. */
package org.andengine.opengl.shader;

public class ShaderProgramManager {
	/**
	 * Empty; AndEngine's manager keeps the program in its managed list.
	 */
	public void loadShaderProgram(ShaderProgram pShaderProgram) {
	}
}
