// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.audio.music;

import android.content.Context;

import org.andengine.audio.BaseAudioEntity;

import java.io.IOException;

public class Music extends BaseAudioEntity {
	private int mPosition;

	Music(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}

	public void pause() {
		mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		mPosition = pMilliseconds;
	}
}
