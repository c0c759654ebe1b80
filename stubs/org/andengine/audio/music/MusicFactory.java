// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music(pContext, pAssetPath);
	}
}
