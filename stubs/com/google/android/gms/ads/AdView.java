/*
 * Stand-in written for this project. Replaces the Google Mobile Ads AdView and does only what the
 * app's code calls. No network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * A banner view that shows nothing: zero height unless the layout fixes it, and loadAd only
 * logs.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}

	/** Logs the request; nothing is loaded. */
	public void loadAd(AdRequest request) {
		Log.i("StubAds", "AdView.loadAd");
	}

	/** Nothing to resume. */
	public void resume() {
	}

	/** Nothing to pause. */
	public void pause() {
	}

	/** Nothing to release. */
	public void destroy() {
	}
}
