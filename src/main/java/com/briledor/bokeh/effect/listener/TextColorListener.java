package com.briledor.bokeh.effect.listener;

import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Gives the text view the colour chosen in the colour picker.
 */
public class TextColorListener implements OnAmbilWarnaListener {
	private final TextView textView;

	public TextColorListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		textView.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
