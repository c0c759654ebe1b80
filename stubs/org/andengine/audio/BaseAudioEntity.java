// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

/** Keeps a sound's state; no audio device is driven. */
public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	private float mVolume = 1;
	private boolean mLooping;

	protected BaseAudioEntity(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public void play() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
