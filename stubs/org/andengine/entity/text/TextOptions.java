// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Alignment only places lines within the text when it is drawn, which is not rebuilt. */
public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
