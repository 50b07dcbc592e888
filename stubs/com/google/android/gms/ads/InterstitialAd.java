/*
 * Stand-in written for this project. Replaces the Google Mobile Ads InterstitialAd and does only
 * what the app's code calls. No network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * An interstitial that counts as loaded from loadAd until show; both only log.
 */
public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Marks the ad loaded and logs. */
	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i("StubAds", "InterstitialAd.loadAd " + adUnitId);
	}

	/** True from loadAd until show. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Marks the ad used and logs. */
	public void show() {
		loaded = false;
		Log.i("StubAds", "InterstitialAd.show " + adUnitId);
	}
}
