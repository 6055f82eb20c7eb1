/* Stand-in for AndEngine's FontFactory. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontFactory {
	/**
	 * Unlike AndEngine, this takes no texture or font manager.
	 */
	public static Font createFromAsset(AssetManager pAssetManager, String pAssetPath, float pSize) {
		return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize);
	}
}
