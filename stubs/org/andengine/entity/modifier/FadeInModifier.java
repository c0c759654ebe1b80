// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeInModifier extends SingleValueSpanEntityModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
