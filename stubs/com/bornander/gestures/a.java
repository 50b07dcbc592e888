/*
 * Stand-in written for this project. Replaces a third-party gesture image view and does only what
 * the app's code calls.
 */
package com.bornander.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that one finger drags and two fingers pinch-scale.
 */
public class a extends ImageView {
	private float lastX;
	private float lastY;
	private float startDistance;
	private float startScale;
	private boolean restartDrag;

	public a(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();
			restartDrag = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
				startScale = getScaleX();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The remaining finger may not be the one lastX/lastY came from.
			restartDrag = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				if (startDistance > 0) {
					float scale = startScale * distance(event) / startDistance;
					setScaleX(scale);
					setScaleY(scale);
				}
			} else {
				if (!restartDrag) {
					setTranslationX(getTranslationX() + event.getRawX() - lastX);
					setTranslationY(getTranslationY() + event.getRawY() - lastY);
				}
				restartDrag = false;
				lastX = event.getRawX();
				lastY = event.getRawY();
			}
			break;
		}
		return true;
	}

	/** Distance between the first two fingers on screen (event coordinates are unscaled). */
	private float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy) * getScaleX();
	}
}
