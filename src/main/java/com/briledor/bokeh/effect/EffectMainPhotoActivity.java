package com.briledor.bokeh.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bramerel.funia.tutorial.filter.EffectTutorialPhotoActivity;

/**
 * Launcher screen: "Gallery" picks a photo and hands it to the frame screen, "How it works" opens
 * the tutorial. It also loads the interstitial that the frame screen may show.
 */
public class EffectMainPhotoActivity extends Activity implements View.OnClickListener {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_photo_main);
		findViewById(R.id.gallery_button).setOnClickListener(this);
		findViewById(R.id.how_it_works_button).setOnClickListener(this);
		InterstitialAdHelper.loadInterstitial(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.gallery_button) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		} else if (view.getId() == R.id.how_it_works_button) {
			startActivity(new Intent(this, EffectTutorialPhotoActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Intent frame = new Intent(this, EffectPhotoResizeActivity.class);
			frame.setData(data.getData());
			startActivity(frame);
		}
	}
}
