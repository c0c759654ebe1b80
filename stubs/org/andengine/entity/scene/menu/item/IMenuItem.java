// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.modifier.EntityModifier;

/** Implemented by entities only. */
public interface IMenuItem {
	int getID();

	void registerEntityModifier(EntityModifier pEntityModifier);
}
