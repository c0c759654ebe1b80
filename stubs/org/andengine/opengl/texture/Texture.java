// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.opengl.texture;

/** Keeps whether the texture is loaded; nothing is uploaded, as there is no GPU here. */
public abstract class Texture implements ITexture {
	private boolean mLoadedToHardware;

	@Override
	public void load() {
		mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		mLoadedToHardware = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
