/*
 * Gives the filter gallery one text item per entry of FilterListener.FILTERS, showing that
 * filter's name. Position is both the item and the id, matching the index the click listener uses
 * to read FILTERS.
 */
package com.briledor.bokeh.effect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.briledor.bokeh.effect.listener.FilterListener;

/**
 * Shows the names of the colour filters in the filter gallery.
 */
public class FilterAdapter extends BaseAdapter {
	private final Context context;
	private final int itemWidth;
	private final int itemHeight;

	public FilterAdapter(Context context, int densityDpi, int screenWidth) {
		this.context = context;
		// A quarter of the screen width, so about four items fit across. The height is 48dp worked
		// out from densityDpi: at 320dpi, 48 * 320 / 160 = 96px. Multiplying first means the
		// integer division truncates only once.
		itemWidth = screenWidth / 4;
		itemHeight = 48 * densityDpi / 160;
	}

	@Override
	public int getCount() {
		return FilterListener.FILTERS.length;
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
		TextView textView;
		// New views are styled once here. Recycled views only get new text.
		if (convertView == null) {
			textView = new TextView(context);
			textView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundColor(Color.DKGRAY);
		} else {
			textView = (TextView) convertView;
		}
		textView.setText(FilterListener.FILTERS[position].name);
		return textView;
	}
}
