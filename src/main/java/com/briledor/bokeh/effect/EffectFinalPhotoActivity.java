package com.briledor.bokeh.effect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture that the edit screen saved; a tap on it opens the full view.
 */
public class EffectFinalPhotoActivity extends Activity {

	/** The saved picture, set by the edit screen; null when nothing was saved. */
	static File finalImageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_photo_final);
		ImageView imageView = (ImageView) findViewById(R.id.final_image);
		if (finalImageFile == null) {
			return;
		}
		final String path = finalImageFile.getAbsolutePath();
		imageView.setImageBitmap(BitmapFactory.decodeFile(path));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EffectFinalPhotoActivity.this, EffectPhotoViewActivity.class);
				intent.putExtra("imgview", path);
				startActivity(intent);
			}
		});
	}
}
