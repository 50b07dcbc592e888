package com.briledor.bokeh.effect.listener;

import android.graphics.Bitmap;
import android.widget.TextView;

/**
 * Keeps the text inside the picture by limiting the text view to the picture's width.
 */
public class TextEffectApplier {
	private final TextView textView;
	private final Bitmap bitmap;

	public TextEffectApplier(TextView textView, Bitmap bitmap) {
		this.textView = textView;
		this.bitmap = bitmap;
	}

	/** Sets the text view's maximum width to the bitmap's width. */
	public void apply() {
		textView.setMaxWidth(bitmap.getWidth());
	}
}
