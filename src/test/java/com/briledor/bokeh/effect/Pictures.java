/*
 * Builds test pictures: a solid ARGB_8888 bitmap of a given size and colour, and that bitmap
 * written as a quality-90 JPEG in the app's cache directory. It also returns the bitmap an
 * ImageView is showing. JPEG is lossy, so tests that read pixels from these files allow some
 * slack.
 */
package com.briledor.bokeh.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures for the tests: solid bitmaps, JPEG files of them, and the bitmap a view shows. */
final class Pictures {

	static Bitmap solid(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * A file of the same name already in the cache directory is overwritten.
	 */
	static File jpeg(String name, int width, int height, int color) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			solid(width, height, color).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/**
	 * Returns null when the view has no drawable; any drawable present must be a BitmapDrawable,
	 * or the cast throws ClassCastException.
	 */
	static Bitmap shown(ImageView view) {
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
