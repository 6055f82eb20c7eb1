/*
 * GLSL program that bends a textured quad in the vertex shader. Each vertex's x moves by a sine of
 * the engine's total seconds and its own x, weighted by 1 - v, so the top row moves fully and the
 * base row not at all. setup must supply the engine and screen size before the first bind, which
 * reads both on every draw. link fills the shared uniform locations.
 */
package welladex.andengine.shaders;

import android.opengl.GLES20;

import org.andengine.engine.Engine;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

/** Sways a weed's top sideways over time, by up to 2% of the screen width; its base (v = 1) stays put. */
public class ShaderWavingGrass extends ShaderProgram {

	private static ShaderWavingGrass instance;

	private static int sUniformMatrix = -1, sUniformTexture = -1, sUniformTime = -1, sUniformResolution = -1;
	private Engine engine;
	private float width;
	private float height;

	private ShaderWavingGrass() {
		// Example at width 1080: the top sways up to 21.6 px with a period of about 4.2 s, and
		// weeds one full width apart are 6 radians out of phase.
		super("""
			uniform mat4 u_modelViewProjectionMatrix;
			uniform float u_time;
			uniform vec2 u_resolution;
			attribute vec4 a_position;
			attribute vec2 a_textureCoordinates;
			varying vec2 v_textureCoordinates;
			void main() {
				v_textureCoordinates = a_textureCoordinates;
				vec4 p = a_position;
				p.x += sin(u_time * 1.5 + p.x / u_resolution.x * 6.0) * (1.0 - a_textureCoordinates.y) * u_resolution.x * 0.02;
				gl_Position = u_modelViewProjectionMatrix * p;
			}""", """
			precision mediump float;
			uniform sampler2D u_texture_0;
			varying vec2 v_textureCoordinates;
			void main() {
				gl_FragColor = texture2D(u_texture_0, v_textureCoordinates);
			}""");
	}

	public static ShaderWavingGrass getInstance() {
		if (instance == null)
			instance = new ShaderWavingGrass();
		return instance;
	}

	public void setup(Engine engine, float width, float height) {
		this.engine = engine;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void link(GLState pGLState) {
		super.link(pGLState);
		sUniformMatrix = getUniformLocation("u_modelViewProjectionMatrix");
		sUniformTexture = getUniformLocation("u_texture_0");
		sUniformTime = getUniformLocation("u_time");
		sUniformResolution = getUniformLocation("u_resolution");
	}

	@Override
	public void bind(GLState pGLState) {
		super.bind(pGLState);
		GLES20.glUniformMatrix4fv(sUniformMatrix, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(sUniformTexture, 0);
		GLES20.glUniform1f(sUniformTime, engine.getSecondsElapsedTotal());
		GLES20.glUniform2f(sUniformResolution, width, height);
	}
}
