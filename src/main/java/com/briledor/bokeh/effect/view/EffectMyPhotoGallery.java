package com.briledor.bokeh.effect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery used in the filter screen layouts; it adds nothing to the platform widget.
 */
@SuppressWarnings("deprecation")
public class EffectMyPhotoGallery extends Gallery {

	public EffectMyPhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EffectMyPhotoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
