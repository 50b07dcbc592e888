/*
 * Shows a swipeable walkthrough of four screen-wide pages and closes once the user taps the finish
 * button or reaches the pager's end. onCreate builds a HorizontalPagerView given a page count of
 * four and the screen width. It fills the pager with one horizontal LinearLayout holding four
 * ImageViews of that width: three pictures and a blank last page. Then it adds the pager and the
 * finish button to the layer layout. The button's click and the pager's end callback both end in
 * finish. The remaining overrides only call the Activity implementation.
 */
package com.briledor.bokeh.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briledor.bokeh.effect.view.HorizontalPagerView;

public class EffectWalkThroughPhotoActivity extends Activity {

	private RelativeLayout layer;

	private HorizontalPagerView pager;

	private ImageView finishButton;

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		super.addContentView(view, params);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return super.dispatchTrackballEvent(event);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return super.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public ComponentName getCallingActivity() {
		return super.getCallingActivity();
	}

	@Override
	public void closeContextMenu() {
		super.closeContextMenu();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_photo_help);
		// Built first but added to layer last, so it is drawn above the pager and stays pinned to
		// the top-right corner.
		finishButton = new ImageView(this);
		RelativeLayout.LayoutParams finishparam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		finishparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		finishparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		finishButton.setImageResource(R.drawable.finishpad);
		finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				finish();
			}
		});
		
		Display display = getWindowManager().getDefaultDisplay();
		// Read once; the same width goes to the pager and to every page, keeping each image one
		// screen wide.
		final int screenWidth = display.getWidth();

		pager = new HorizontalPagerView(this, 4, screenWidth);
		// setOverScrollMode exists only from API 9, which is why this guard and the NewApi
		// suppression are present.
		if (Build.VERSION.SDK_INT >= 9) {
			pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		pager.setHorizontalScrollBarEnabled(false);
		pager.setVerticalScrollBarEnabled(false);
		// Reaching the end of the pages closes the walkthrough, the same as tapping the finish
		// button.
		pager.setPagerEndListener(new HorizontalPagerView.PagerEndListener() {
			@Override
			public final void onEnd() {
				Log.i("check", "onend");
				finish();
			}
		});
		
		layer = (RelativeLayout) findViewById(R.id.layer);
		layer.addView(pager);
		
		// The pages sit side by side in one strip that the pager scrolls. FIT_XY stretches each
		// drawable to screen width by full height without keeping its aspect ratio.
		LinearLayout bglinear = new LinearLayout(this);
		bglinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageView view = new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setImageResource(R.drawable.be_walk1);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		bglinear.addView(view);

		
		view = new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setImageResource(R.drawable.be_walk2);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		bglinear.addView(view);
		
		view = new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setImageResource(R.drawable.be_walk3);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		bglinear.addView(view);
		
		// The fourth page has no image, so swiping to it shows an empty page; this keeps the strip
		// at the four pages passed to the pager.
		view = new ImageView(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		bglinear.addView(view);
		
		pager.addView(bglinear);
		// The layout params pin the button to the parent's top-right corner.
		layer.addView(finishButton, finishparam);
	}

	@Override
	public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
		return super.createPendingResult(requestCode, data, flags);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations();
	}

	@Override
	public String getLocalClassName() {
		return super.getLocalClassName();
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public View getCurrentFocus() {
		return super.getCurrentFocus();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public ComponentName getComponentName() {
		return super.getComponentName();
	}

	@Override
	public Intent getParentActivityIntent() {
		return super.getParentActivityIntent();
	}

	@Override
	public boolean isDestroyed() {
		return super.isDestroyed();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public MenuInflater getMenuInflater() {
		return super.getMenuInflater();
	}

	@Override
	public boolean isImmersive() {
		return super.isImmersive();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		return super.onKeyShortcut(keyCode, event);
	}
}
