/*
 * Checks that the photo-view screen decodes the file whose absolute path arrives in the imgview
 * extra and shows it in gallery_pic at the file's own 90x60 size.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectPhotoViewActivityTest {

	@Test
	public void showsThePictureAtTheGivenPath() throws Exception {
		String path = Pictures.jpeg("full.jpg", 90, 60, Color.RED).getAbsolutePath();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectPhotoViewActivity.class).putExtra("imgview", path);
		EffectPhotoViewActivity view = Robolectric.buildActivity(EffectPhotoViewActivity.class, intent).setup().get();

		Bitmap shown = Pictures.shown((ImageView) view.findViewById(R.id.gallery_pic));
		assertEquals(90, shown.getWidth());
		assertEquals(60, shown.getHeight());
		// The centre pixel (45, 30) must have a red value of 255 within 8, which allows for JPEG
		// loss on the solid red source.
		assertEquals(255, Color.red(shown.getPixel(45, 30)), 8);
	}
}
