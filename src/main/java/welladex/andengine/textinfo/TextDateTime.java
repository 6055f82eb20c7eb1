/*
 * HUD text on the top line showing the clock time and date, formatted in the default locale on
 * every update, so it changes as soon as the minute does.
 */
package welladex.andengine.textinfo;

import android.content.res.AssetManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The current time and date, on the first line. */
public class TextDateTime extends TextInfo {

	private final SimpleDateFormat format = new SimpleDateFormat("HH:mm  EEE d MMM yyyy");

	public TextDateTime(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine, AssetManager assets, boolean isDay) {
		super(hud, fontSize, fontType, vbom, assets, 0);
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		show(format.format(new Date()), fontSize, fontType, screenWidth, screenHeight, isDay);
	}
}
