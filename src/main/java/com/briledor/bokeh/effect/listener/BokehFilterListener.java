package com.briledor.bokeh.effect.listener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.briledor.bokeh.effect.EffectFilterPhotoActivity;
import com.briledor.bokeh.effect.adapter.BokehFilterAdapter;

/**
 * Screen-blends the bokeh light texture picked in the bokeh gallery over the current picture,
 * and carries out a pending bokeh undo.
 */
public class BokehFilterListener implements OnItemClickListener {
	private final EffectFilterPhotoActivity activity;
	private final Resources resources;
	private final ImageView userImage;
	private final Paint screenPaint;

	public BokehFilterListener(EffectFilterPhotoActivity activity, Resources resources, ImageView userImage) {
		this.activity = activity;
		this.resources = resources;
		this.userImage = userImage;
		screenPaint = new Paint();
		screenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		reset();
		Bitmap picture = FilterListener.currentPicture(activity);
		Bitmap texture = BitmapFactory.decodeResource(resources, BokehFilterAdapter.TEXTURES[position]);
		Bitmap scaled = Bitmap.createScaledBitmap(texture, picture.getWidth(), picture.getHeight(), true);
		Bitmap blended = picture.copy(Bitmap.Config.ARGB_8888, true);
		new Canvas(blended).drawBitmap(scaled, 0, 0, screenPaint);
		activity.bokehBitmap = blended;
		userImage.setImageBitmap(blended);
	}

	/**
	 * If an undo was requested, drops the bokeh picture, shows the picture beneath it and clears
	 * the request.
	 */
	public void reset() {
		if (activity.bokehUndoRequested) {
			activity.bokehBitmap = null;
			userImage.setImageBitmap(FilterListener.currentPicture(activity));
			activity.bokehUndoRequested = false;
		}
	}
}
