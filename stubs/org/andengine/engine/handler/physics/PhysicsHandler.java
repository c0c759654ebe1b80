// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/** Moves its entity by its velocity times the seconds elapsed. */
public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private volatile float mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocityY(final float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mEntity.setY(mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
	}
}
