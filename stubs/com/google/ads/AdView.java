// Stand-in for the AdMob SDK (com.google.ads), written for this project from its calls; no network traffic.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner view; loading shows a blank banner. */
public class AdView extends View implements Ad {
	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(final AdRequest pAdRequest) {
		setBackgroundColor(Color.DKGRAY);
	}
}
