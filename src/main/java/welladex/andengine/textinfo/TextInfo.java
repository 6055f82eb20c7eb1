package welladex.andengine.textinfo;

import android.content.res.AssetManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A line of text on the HUD in a font from assets/font/. Each overlay has its own line from the top,
 * one line as high as the largest font size apart, so they never overlap.
 */
abstract class TextInfo {

	private static final float LINE_HEIGHT = 96;

	private final HUD hud;
	private final VertexBufferObjectManager vbom;
	private final AssetManager assets;
	private final int line;
	private int fontSize;
	private String fontType;
	private Font font;
	protected Text text;

	TextInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, AssetManager assets, int line, boolean isDay) {
		this.hud = hud;
		this.vbom = vbom;
		this.assets = assets;
		this.line = line;
		load(fontSize, fontType);
		setColor(isDay);
	}

	private void load(int fontSize, String fontType) {
		this.fontSize = fontSize;
		this.fontType = fontType;
		font = FontFactory.createFromAsset(assets, "font/" + fontType, fontSize);
		font.load();
		text = new Text(0, 0, font, "", vbom);
		hud.attachChild(text);
	}

	private void setColor(boolean isDay) {
		if (isDay)
			text.setColor(1, 1, 1);
		else
			text.setColor(0.6f, 0.8f, 1);
	}

	/** Shows the text centred on this overlay's line, with a new font after a change or an unload. */
	void show(CharSequence value, int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		if (text == null || fontSize != this.fontSize || !fontType.equals(this.fontType)) {
			unload();
			load(fontSize, fontType);
		}
		text.setText(value);
		text.setPosition(screenWidth / 2f, screenHeight - LINE_HEIGHT * (line + 1));
		setColor(isDay);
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
