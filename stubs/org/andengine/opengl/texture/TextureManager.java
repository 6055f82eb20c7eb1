/* Stand-in for AndEngine's TextureManager: holds no textures here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
