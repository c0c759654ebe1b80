// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.audio.sound;

import android.content.Context;

import org.andengine.audio.BaseAudioEntity;

import java.io.IOException;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	Sound(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}

	public void stop() {
		mPlaying = false;
	}

	public void setRate(final float pRate) {
		mRate = pRate;
	}
}
