/*
 * Stand-in written for this project. Replaces the AppLovin SDK entry point and does only what
 * the app's code calls. No network is used.
 */
package com.applovin.sdk;

import android.content.Context;

/**
 * SDK start-up; there is nothing to start.
 */
public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
