// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene extends Entity {
	private volatile Background mBackground;
	private volatile IOnSceneTouchListener mOnSceneTouchListener;
	private final List<Entity> mTouchAreas = new CopyOnWriteArrayList<Entity>();

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/** Offers the touch to the visible touch areas under it, then to the scene's listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final Entity touchArea : mTouchAreas) {
			// The local point here only subtracts the area's x and y, while the real Scene also
			// applies parents, rotation and scale.
			if (touchArea.isVisible() && touchArea.contains(x, y)
					&& touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getX(), y - touchArea.getY())) {
				return true;
			}
		}
		final IOnSceneTouchListener listener = mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Background background = mBackground;
		if (background != null) {
			background.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/**
	 * Only the background gets the camera here, while the real Scene also draws its children after
	 * it.
	 */
	@Override
	public void onDraw(final Camera pCamera) {
		final Background background = mBackground;
		if (background != null) {
			background.onDraw(pCamera);
		}
	}
}
