// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier {
	protected boolean mFinished;

	/** Returns the seconds this modifier used of those elapsed. */
	public abstract float onUpdate(float pSecondsElapsed, Entity pEntity);

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mFinished = false;
	}
}
