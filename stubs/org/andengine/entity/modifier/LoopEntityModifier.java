// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its modifier the given number of times. */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final EntityModifier pEntityModifier, final int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsLeft = pSecondsElapsed;
		while (!mFinished) {
			secondsLeft -= mEntityModifier.onUpdate(secondsLeft, pEntity);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mFinished = ++mLoop == mLoopCount;
			if (!mFinished) {
				mEntityModifier.reset();
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mEntityModifier.reset();
	}
}
