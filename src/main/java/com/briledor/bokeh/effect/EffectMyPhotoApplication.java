package com.briledor.bokeh.effect;

import android.app.Application;

/**
 * The application object: tells the screens how wide the display is.
 */
public class EffectMyPhotoApplication extends Application {

	/** Width of the display in pixels. */
	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}
}
