// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene.menu.animator;

/** Holds the spacing between menu items; fading them in is visual only and not rebuilt. */
public class AlphaMenuAnimator {
	private final float mMenuItemSpacing;

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		mMenuItemSpacing = pMenuItemSpacing;
	}

	public float getMenuItemSpacing() {
		return mMenuItemSpacing;
	}
}
