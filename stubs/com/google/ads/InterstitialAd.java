// Stand-in for the AdMob SDK (com.google.ads), written for this project from its calls; no network traffic.
package com.google.ads;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Loading readies a blank ad when the device has an active network; showing it
 * presents the ad, which closes at once, and it is not ready again until the next load. The
 * listener hears each outcome on the main thread.
 */
public class InterstitialAd implements Ad {
	private final Activity mActivity;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private AdListener mAdListener;
	private boolean mReady;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
		mActivity = pActivity;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		final NetworkInfo network = mActivity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		final boolean online = network != null && network.isConnected();
		mMainHandler.post(() -> {
			mReady = online;
			if (mAdListener == null) {
				return;
			}
			if (online) {
				mAdListener.onReceiveAd(this);
			} else {
				mAdListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		if (mAdListener != null) {
			mAdListener.onPresentScreen(this);
			mMainHandler.post(() -> mAdListener.onDismissScreen(this));
		}
	}
}
