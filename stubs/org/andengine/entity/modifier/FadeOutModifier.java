// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeOutModifier extends SingleValueSpanEntityModifier {
	public FadeOutModifier(final float pDuration) {
		super(pDuration, 1, 0);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
