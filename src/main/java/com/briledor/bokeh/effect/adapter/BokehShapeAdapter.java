package com.briledor.bokeh.effect.adapter;

import android.content.Context;

import com.briledor.bokeh.effect.R;

/**
 * Shows the bokeh shapes in the shape gallery.
 */
public class BokehShapeAdapter extends ImageGalleryAdapter {
	/** The bokeh shapes in gallery order. */
	public static final int[] SHAPES = {
		R.drawable.bokeh_shape1,
		R.drawable.bokeh_shape2,
		R.drawable.bokeh_shape3,
		R.drawable.bokeh_shape4
	};

	public BokehShapeAdapter(Context context) {
		super(context, SHAPES);
	}
}
