// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.opengl.texture;

/** Sampling options matter only to the renderer, which is not rebuilt. */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
