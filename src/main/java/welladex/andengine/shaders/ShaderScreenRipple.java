/*
 * GLSL program that shifts each fragment's texture lookup along the line from a drop point, by a
 * sine wave in distance and time scaled by an amplitude. link stores the uniform locations in
 * statics, which stay -1 until then. bind uploads only the matrix and texture unit 0, so
 * u_resolution and u_time must be set through the public locations while the program is bound. One
 * shared instance comes from getInstance.
 */
package welladex.andengine.shaders;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

/** Draws a texture through a circular wave around a drop point; at amplitude 0 the picture is unchanged. */
public class ShaderScreenRipple extends ShaderProgram {

	private static ShaderScreenRipple instance;

	/** vec4: surface width, height, drop x, drop y (touch pixels, origin top-left). */
	public static int sUniformResolution = -1;
	/** vec2: time, amplitude. */
	public static int sUniformTime = -1;
	private static int sUniformMatrix = -1, sUniformTexture = -1;

	private ShaderScreenRipple() {
		// The drop's y is flipped because gl_FragCoord counts from the bottom. The shift peaks at
		// 12 px times amplitude and is divided by the resolution into texture units, e.g.
		// amplitude 0.5 on 1080 px gives 6/1080. The r > 0 test avoids dividing by zero at the
		// drop pixel.
		super("""
			uniform mat4 u_modelViewProjectionMatrix;
			attribute vec4 a_position;
			attribute vec2 a_textureCoordinates;
			varying vec2 v_textureCoordinates;
			void main() {
				v_textureCoordinates = a_textureCoordinates;
				gl_Position = u_modelViewProjectionMatrix * a_position;
			}""", """
			precision mediump float;
			uniform sampler2D u_texture_0;
			uniform vec4 u_resolution;
			uniform vec2 u_time;
			varying vec2 v_textureCoordinates;
			void main() {
				vec2 d = gl_FragCoord.xy - vec2(u_resolution.z, u_resolution.y - u_resolution.w);
				float r = length(d);
				float wave = sin(r * 0.05 + u_time.x * 30.0) * u_time.y * 12.0;
				gl_FragColor = texture2D(u_texture_0, v_textureCoordinates + (r > 0.0 ? d / r : d) * wave / u_resolution.xy);
			}""");
	}

	public static ShaderScreenRipple getInstance() {
		if (instance == null)
			instance = new ShaderScreenRipple();
		return instance;
	}

	@Override
	protected void link(GLState pGLState) {
		super.link(pGLState);
		sUniformMatrix = getUniformLocation("u_modelViewProjectionMatrix");
		sUniformTexture = getUniformLocation("u_texture_0");
		sUniformResolution = getUniformLocation("u_resolution");
		sUniformTime = getUniformLocation("u_time");
	}

	@Override
	public void bind(GLState pGLState) {
		super.bind(pGLState);
		GLES20.glUniformMatrix4fv(sUniformMatrix, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(sUniformTexture, 0);
	}
}
