/*
 * Base for the overlay lines: it owns one Font and one Text attached to the HUD. show rebuilds
 * both when the size or font file changes or after unload, then sets the text, position and day or
 * night tint. Subclasses pass their line number and call show from their own update.
 */
package welladex.andengine.textinfo;

import android.content.res.AssetManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A text on the HUD in a font from assets/font/, on the overlay's own line. */
abstract class TextInfo {

	private final HUD hud;
	private final VertexBufferObjectManager vbom;
	private final AssetManager assets;
	private final int line;
	private int fontSize;
	private String fontType;
	private Font font;
	protected Text text;

	TextInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, AssetManager assets, int line) {
		this.hud = hud;
		this.vbom = vbom;
		this.assets = assets;
		this.line = line;
		load(fontSize, fontType);
	}

	private void load(int fontSize, String fontType) {
		this.fontSize = fontSize;
		this.fontType = fontType;
		font = FontFactory.createFromAsset(assets, "font/" + fontType, fontSize);
		font.load();
		text = new Text(0, 0, font, "", vbom);
		hud.attachChild(text);
	}

	/** With a new font after a change or an unload. */
	void show(CharSequence value, int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		if (text == null || fontSize != this.fontSize || !fontType.equals(this.fontType)) {
			unload();
			load(fontSize, fontType);
		}
		text.setText(value);
		text.setPosition(screenWidth / 2f, screenHeight - 96 * (line + 1));
		// Full white by day; 0.6, 0.8, 1 at night.
		text.setColor(isDay ? 1 : 0.6f, isDay ? 1 : 0.8f, 1);
	}

	public boolean isLoaded() {
		return text != null && text.hasParent();
	}

	public void unload() {
		if (text == null)
			return;
		text.detachSelf();
		text = null;
		font.unload();
		font = null;
	}
}
