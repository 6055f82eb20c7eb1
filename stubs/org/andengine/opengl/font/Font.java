/* Stand-in for AndEngine's Font: a typeface at a size. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(Typeface pTypeface, float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public float getSize() { return mSize; }
	public void load() { }
	public void unload() { }
}
