/*
 * Stand-in written for this project. Replaces the AppLovin interstitial and does only what the
 * app's code calls. No network is used.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * An interstitial that is never ready; show only logs.
 */
public class AppLovinInterstitialAd {
	/** Always false. */
	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	/** Logs; nothing is shown. */
	public static void show(Activity activity) {
		Log.i("StubAds", "AppLovinInterstitialAd.show");
	}
}
