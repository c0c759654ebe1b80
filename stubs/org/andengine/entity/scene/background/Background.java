// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;

/** A scene's background; clearing to its colour is the renderer's work, which is not rebuilt. */
public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final Camera pCamera) {
	}
}
