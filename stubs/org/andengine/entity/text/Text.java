// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Text whose size is measured with its font's Paint. */
public class Text extends Entity {
	private final Font mFont;
	private volatile CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		final Paint paint = mFont.getPaint();
		final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		mText = pText;
		mWidth = paint.measureText(pText.toString());
		mHeight = fontMetrics.descent - fontMetrics.ascent;
	}
}
