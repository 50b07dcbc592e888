/*
 * Stand-in written for this project. Replaces the appcompat-v7 ActionBar and does only what the
 * app's code calls, under the support library's shrunk member names.
 */
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the platform android.app.ActionBar and hands each call on to it.
 */
public class ActionBar {
	public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
	public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;
	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Platform layout params for a custom view, filling the bar by default. */
	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		public LayoutParams() {
			super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/** Sets the background drawable. */
	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	/** Sets the title. */
	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** setDisplayShowHomeEnabled. */
	public void b(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	/** setDisplayHomeAsUpEnabled. */
	public void a(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	/** Returns the bar's themed context. */
	public Context b() {
		return bar.getThemedContext();
	}

	/** Same as setDisplayOptions(int, int). */
	public void a(int options, int mask) {
		setDisplayOptions(options, mask);
	}

	/** Sets the display options selected by mask. */
	public void setDisplayOptions(int options, int mask) {
		bar.setDisplayOptions(options, mask);
	}

	/** Same as setCustomView(View, LayoutParams). */
	public void a(View view, LayoutParams params) {
		setCustomView(view, params);
	}

	/** Sets a custom view in the bar. */
	public void setCustomView(View view, LayoutParams params) {
		bar.setCustomView(view, params);
	}
}
