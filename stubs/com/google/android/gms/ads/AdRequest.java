/*
 * Stand-in written for this project. Replaces the Google Mobile Ads AdRequest and does only what
 * the app's code calls.
 */
package com.google.android.gms.ads;

/**
 * An empty ad request, made with new AdRequest.Builder().build().
 */
public class AdRequest {
	AdRequest() {
	}

	/** Builds an empty AdRequest. */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
