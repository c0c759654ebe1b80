// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

/** Holds its item at its own place and size; the scaling on selection is visual only and not rebuilt. */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		mMenuItem = pMenuItem;
		final Entity entity = (Entity) pMenuItem;
		mWidth = entity.getWidth();
		mHeight = entity.getHeight();
		attachChild(entity);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}
}
