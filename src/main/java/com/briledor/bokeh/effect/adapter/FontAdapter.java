package com.briledor.bokeh.effect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the text fonts, each name shown in its own typeface. The order matches the activity's
 * font list, which picks the font by row position.
 */
public class FontAdapter extends BaseAdapter {
	/** The font files in assets, in the same order as the activity's list. */
	static final String[] FONTS = {"babybloc.ttf", "batmfa.ttf", "brannbollfet.ttf", "calphi.ttf",
		"caviardreams.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", "gisele.ttf", "goodfoot.ttf",
		"halohandletter.ttf", "hand_writing_mutlu.ttf", "handsean.ttf", "ihatcs.ttf", "jester.ttf",
		"josheoriginal.ttf", "korean_calligraphy.ttf", "myluckypenny.ttf", "otttrial.ttf",
		"simplelife.ttf", "tabitha.ttf", "wildflowers_and_wings.ttf"};

	private final Context context;

	public FontAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return FONTS.length;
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
		if (convertView == null) {
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
			textView = new TextView(context);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(22);
			textView.setPadding(padding, padding, padding, padding);
		} else {
			textView = (TextView) convertView;
		}
		String font = FONTS[position];
		textView.setText(font.substring(0, font.length() - ".ttf".length()));
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
		return textView;
	}
}
