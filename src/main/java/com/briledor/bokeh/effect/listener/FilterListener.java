package com.briledor.bokeh.effect.listener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.briledor.bokeh.effect.EffectFilterPhotoActivity;

/**
 * Applies the colour filter picked in the filter gallery to the original picture and shows the
 * result. It also holds the list of filters that FilterAdapter shows.
 */
public class FilterListener implements OnItemClickListener {
	/**
	 * A colour filter: the name shown in the gallery and the matrix applied to the picture.
	 */
	public static class Filter {
		public final String name;
		public final ColorMatrix matrix;

		Filter(String name, ColorMatrix matrix) {
			this.name = name;
			this.matrix = matrix;
		}
	}

	/** The filters in gallery order. */
	public static final Filter[] FILTERS = {
		new Filter("Normal", new ColorMatrix()),
		new Filter("Grey", new ColorMatrix(new float[] {
			0.299f, 0.587f, 0.114f, 0, 0,
			0.299f, 0.587f, 0.114f, 0, 0,
			0.299f, 0.587f, 0.114f, 0, 0,
			0, 0, 0, 1, 0})),
		new Filter("Sepia", new ColorMatrix(new float[] {
			0.393f, 0.769f, 0.189f, 0, 0,
			0.349f, 0.686f, 0.168f, 0, 0,
			0.272f, 0.534f, 0.131f, 0, 0,
			0, 0, 0, 1, 0})),
		new Filter("Invert", new ColorMatrix(new float[] {
			-1, 0, 0, 0, 255,
			0, -1, 0, 0, 255,
			0, 0, -1, 0, 255,
			0, 0, 0, 1, 0}))
	};

	private final ImageView userImage;
	private final EffectFilterPhotoActivity activity;
	/** The bitmap this listener made last, the only one release() may recycle. */
	private Bitmap lastFiltered;

	public FilterListener(Resources resources, ImageView userImage, EffectFilterPhotoActivity activity) {
		this.userImage = userImage;
		this.activity = activity;
	}

	/**
	 * The picture the edit screen shows: the bokeh picture if there is one, else the filtered
	 * picture if there is one, else the original.
	 */
	static Bitmap currentPicture(EffectFilterPhotoActivity activity) {
		if (activity.bokehBitmap != null) {
			return activity.bokehBitmap;
		}
		if (activity.resultBitmap != null) {
			return activity.resultBitmap;
		}
		return activity.originalBitmap;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bitmap original = activity.originalBitmap;
		Bitmap filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(FILTERS[position].matrix));
		new Canvas(filtered).drawBitmap(original, 0, 0, paint);
		lastFiltered = filtered;
		activity.resultBitmap = filtered;
		activity.bokehBitmap = null;
		userImage.setImageBitmap(filtered);
	}

	/** Shows the current picture again. */
	public void resume() {
		userImage.setImageBitmap(currentPicture(activity));
	}

	/** Recycles the bitmap this listener made last, if any. */
	public void release() {
		if (lastFiltered != null) {
			lastFiltered.recycle();
			lastFiltered = null;
		}
	}
}
