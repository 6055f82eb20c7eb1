/* Stand-in for AndEngine's Font. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final float mSize;

	public Font(Typeface pTypeface, float pSize) {
		mSize = pSize;
	}

	public float getSize() { return mSize; }
	/**
	 * No-ops; AndEngine's Font loads or unloads its texture here.
	 */
	public void load() { }
	public void unload() { }
}
