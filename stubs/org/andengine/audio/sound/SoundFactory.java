// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound(pContext, pAssetPath);
	}
}
