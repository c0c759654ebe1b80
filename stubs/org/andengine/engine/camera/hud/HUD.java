// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene that the camera shows above the engine's scene and offers touches to first. */
public class HUD extends Scene {
}
