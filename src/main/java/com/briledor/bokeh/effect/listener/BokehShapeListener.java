/*
 * Each pick in the shape gallery creates a new view of class com.bornander.gestures.a showing the
 * drawable at that position. The view is added to the activity's imageRelative layout, bokehSize
 * pixels square and centred, then pushed on bokehStack and stored as selectedBokeh.
 */
package com.briledor.bokeh.effect.listener;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briledor.bokeh.effect.EffectFilterPhotoActivity;
import com.briledor.bokeh.effect.adapter.BokehShapeAdapter;

/**
 * Adds the bokeh shape picked in the shape gallery as a movable view centred over the picture.
 */
public class BokehShapeListener implements OnItemClickListener {
	private final EffectFilterPhotoActivity activity;

	public BokehShapeListener(ImageView userImage, EffectFilterPhotoActivity activity, Resources resources) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		com.bornander.gestures.a shape = new com.bornander.gestures.a(activity);
		shape.setImageResource(BokehShapeAdapter.SHAPES[position]);
		// bokehSize is read at the moment of the pick, so earlier shapes keep the size they were
		// given.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.bokehSize, activity.bokehSize);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.imageRelative.addView(shape, params);
		// The newest shape is on top of the stack.
		activity.bokehStack.push(shape);
		activity.selectedBokeh = shape;
	}
}
