package com.briledor.bokeh.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows {@link #image} through a Matrix that the user frames: one finger pans, two fingers
 * pinch-zoom about their midpoint. {@link #init()} starts the picture centred and scaled to
 * cover the view, applied as soon as the view has a size.
 */
public class ZoomImageView extends View {

	/** The picture to frame; set by the resize screen before calling {@link #init()}. */
	public Bitmap image;

	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private boolean resetPending;
	private float lastX, lastY, lastDist;

	public ZoomImageView(Context context) {
		super(context);
	}

	/**
	 * Centres the image and scales it to cover the view. If the view has no size yet, the reset
	 * is applied once it gets one.
	 */
	public void init() {
		resetPending = true;
		if (getWidth() > 0 && getHeight() > 0) {
			applyReset(getWidth(), getHeight());
		}
		invalidate();
	}

	private void applyReset(int w, int h) {
		resetPending = false;
		matrix.reset();
		if (image == null) {
			return;
		}
		float iw = image.getWidth();
		float ih = image.getHeight();
		float scale = Math.max(w / iw, h / ih);
		matrix.postScale(scale, scale);
		matrix.postTranslate((w - iw * scale) / 2f, (h - ih * scale) / 2f);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resetPending && w > 0 && h > 0) {
			applyReset(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDist = distance(event);
			lastX = midX(event);
			lastY = midY(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float dist = distance(event);
				float mx = midX(event);
				float my = midY(event);
				matrix.postTranslate(mx - lastX, my - lastY);
				if (lastDist > 0f && dist > 0f) {
					float s = dist / lastDist;
					matrix.postScale(s, s, mx, my);
				}
				lastDist = dist;
				lastX = mx;
				lastY = my;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Continue panning from the finger that stays down, so the picture does not jump.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
			break;
		default:
			break;
		}
		return true;
	}

	private static float distance(MotionEvent e) {
		float dx = e.getX(0) - e.getX(1);
		float dy = e.getY(0) - e.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float midX(MotionEvent e) {
		return (e.getX(0) + e.getX(1)) / 2f;
	}

	private static float midY(MotionEvent e) {
		return (e.getY(0) + e.getY(1)) / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (image == null) {
			return;
		}
		canvas.drawBitmap(image, matrix, paint);
	}
}
