package com.briledor.bokeh.effect.adapter;

import android.content.Context;

import com.briledor.bokeh.effect.R;

/**
 * Shows the bokeh light textures in the bokeh gallery.
 */
public class BokehFilterAdapter extends ImageGalleryAdapter {
	/** The bokeh light textures in gallery order. */
	public static final int[] TEXTURES = {
		R.drawable.bokeh_light1,
		R.drawable.bokeh_light2,
		R.drawable.bokeh_light3,
		R.drawable.bokeh_light4
	};

	public BokehFilterAdapter(Context context) {
		super(context, TEXTURES);
	}
}
