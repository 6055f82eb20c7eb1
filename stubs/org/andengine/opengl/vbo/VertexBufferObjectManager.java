/* Stand-in for AndEngine's VertexBufferObjectManager: holds no buffers here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
