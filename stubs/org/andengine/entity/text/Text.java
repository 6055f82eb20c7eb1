/* Stand-in for AndEngine's Text. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		setPosition(pX, pY);
		mFont = pFont;
		mText = pText;
	}

	public Font getFont() { return mFont; }
	public CharSequence getText() { return mText; }
	public void setText(CharSequence pText) { mText = pText; }
	/**
	 * Ignored, unlike AndEngine's Text, which keeps and draws the color.
	 */
	public void setColor(float pRed, float pGreen, float pBlue) { }
}
