/*
 * Base for galleries that show a fixed array of drawable resources. The count is the array's
 * length, and the position serves as both item and id. A subclass only passes its array, in
 * gallery order.
 */
package com.briledor.bokeh.effect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter that shows one drawable per item as an 80dp square image.
 */
abstract class ImageGalleryAdapter extends BaseAdapter {
	private final Context context;
	private final int[] images;

	ImageGalleryAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// 80dp in pixels, rounded to nearest: density 1.5 gives 120 + 0.5, which truncates to
			// 120.
			int size = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		// A recycled view keeps its size and scale type and only gets the new resource.
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
