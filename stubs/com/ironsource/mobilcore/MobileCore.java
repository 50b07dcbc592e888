/*
 * Stand-in written for this project. Replaces the ironSource MobileCore SDK and does only what
 * the app's code calls. No network is used.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

/**
 * Ad SDK entry points: init does nothing and showInterstitial only logs.
 */
public class MobileCore {
	/** Logging level passed to init. */
	public enum LOG_TYPE {
		PRODUCTION
	}

	/** Ad units passed to init. */
	public enum AD_UNITS {
		INTERSTITIAL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
	}

	/** Logs; nothing is shown and callback is not used. */
	public static void showInterstitial(Activity activity, Object callback) {
		Log.i("StubAds", "MobileCore.showInterstitial");
	}
}
