// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/** Stacks its items centred in the camera and reports a touch lifted on one by its ID. */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private AlphaMenuAnimator mMenuAnimator = new AlphaMenuAnimator(0);
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public void setMenuAnimator(final AlphaMenuAnimator pMenuAnimator) {
		mMenuAnimator = pMenuAnimator;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/**
	 * Items are placed here at once, centred and stacked top-down, while the real method passes
	 * placement to the menu animator and starts its animations.
	 */
	public void buildAnimations() {
		final float spacing = mMenuAnimator.getMenuItemSpacing();
		float totalHeight = -spacing;
		for (final IMenuItem menuItem : mMenuItems) {
			totalHeight += ((Entity) menuItem).getHeight() + spacing;
		}
		float y = (mCamera.getHeight() - totalHeight) * 0.5f;
		for (final IMenuItem menuItem : mMenuItems) {
			final Entity entity = (Entity) menuItem;
			entity.setPosition((mCamera.getWidth() - entity.getWidth()) * 0.5f, y);
			y += entity.getHeight() + spacing;
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final IMenuItem menuItem : mMenuItems) {
			final Entity entity = (Entity) menuItem;
			// An up touch on an item goes straight to the listener, while the real MenuScene also
			// selects the item on down and unselects it on up.
			if (pSceneTouchEvent.isActionUp() && entity.contains(x, y) && mOnMenuItemClickListener != null) {
				return mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, x - entity.getX(), y - entity.getY());
			}
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}
