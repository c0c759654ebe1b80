// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/** Would upload the texture to the GPU; there is none here, so only the state is kept. */
	void load();

	void unload();

	boolean isLoadedToHardware();
}
