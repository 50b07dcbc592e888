/*
 * Checks that the final-photo screen displays the JPEG held in the static finalImageFile and that
 * tapping it starts the full-view activity with that file's absolute path under the imgview extra.
 * The field is set before the activity is built and cleared after each test so no later test sees
 * it.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFinalPhotoActivityTest {

	@After
	public void forgetSavedFile() {
		EffectFinalPhotoActivity.finalImageFile = null;
	}

	@Test
	public void showsTheSavedPictureAndATapOpensTheFullView() throws Exception {
		// Set before setup so the picture is already there when the activity is created and fills
		// final_image.
		EffectFinalPhotoActivity.finalImageFile = Pictures.jpeg("FM0.jpg", 120, 80, Color.GREEN);
		EffectFinalPhotoActivity result = Robolectric.buildActivity(EffectFinalPhotoActivity.class).setup().get();
		ImageView image = (ImageView) result.findViewById(R.id.final_image);
		// A width of 120 matches the file, so the picture was shown without being scaled down.
		assertEquals(120, Pictures.shown(image).getWidth());

		image.performClick();
		Intent full = shadowOf(result).getNextStartedActivity();
		assertEquals(EffectPhotoViewActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(EffectFinalPhotoActivity.finalImageFile.getAbsolutePath(), full.getStringExtra("imgview"));
	}

}
