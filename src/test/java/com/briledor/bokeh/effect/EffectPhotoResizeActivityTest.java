/*
 * Tests the frame screen, which loads the picture named by the intent's data URI into zoomView.
 * Saving puts the framed bitmap in the static resizedBitmap and moves on to the filter screen. The
 * cases cover EXIF rotation, a null URI, a missing file, sampling of large pictures and the switch
 * between ad sources on each creation. resizedBitmap is static, so it is cleared before each test.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectPhotoResizeActivityTest {

	@Before
	public void clearCapture() {
		EffectPhotoResizeActivity.resizedBitmap = null;
	}

	/**
	 * A null uri gives an intent with no data; setup and visible lay the views out before the test
	 * reads their sizes.
	 */
	private static EffectPhotoResizeActivity frame(Uri uri) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectPhotoResizeActivity.class).setData(uri);
		return Robolectric.buildActivity(EffectPhotoResizeActivity.class, intent).setup().visible().get();
	}

	@Test
	public void turnsAnExifRotatedPhotoAndSaveOpensTheEditScreen() throws Exception {
		File photo = Pictures.jpeg("turned.jpg", 400, 200, Color.BLUE);
		ExifInterface exif = new ExifInterface(photo.getPath());
		// With ORIENTATION_ROTATE_90, the 400x200 file must come out 200 wide and 400 high once
		// the activity applies the tag.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		EffectPhotoResizeActivity frame = frame(Uri.fromFile(photo));
		assertEquals(200, frame.zoomView.image.getWidth());
		assertEquals(400, frame.zoomView.image.getHeight());

		// Save fills resizedBitmap. Its centre pixel must still be strongly blue (blue above 200,
		// red below 50), with slack for JPEG loss. Then the filter screen starts and this one
		// finishes.
		shadowOf(frame).clickMenuItem(R.id.action_save);
		Bitmap captured = EffectPhotoResizeActivity.resizedBitmap;
		assertNotNull(captured);
		int centre = captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2);
		assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
		assertEquals(EffectFilterPhotoActivity.class.getName(),
				shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
		assertTrue(frame.isFinishing());
	}

	@Test
	public void withoutAUsablePictureNothingIsShown() {
		// With no data the zoom view is never created, yet the usage toast is still shown.
		EffectPhotoResizeActivity noData = frame(null);
		assertNull(noData.zoomView);
		assertEquals("Use your finger to tap and zoom the image", ShadowToast.getTextOfLatestToast());

		File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
		// A URI to a file that does not exist gives a zoom view with no image and the not-found
		// toast.
		EffectPhotoResizeActivity noFile = frame(Uri.fromFile(missing));
		assertNull(noFile.zoomView.image);
		assertTrue(ShadowToast.showedToast("The file doesnot exist on phone. Please download it and then try"));
	}

	@Test
	public void largePicturesAreSampledFromTheirShorterSide() throws Exception {
		// The 320 px mdpi screen decodes toward 480 px: the shorter side of 1000 gives a sample of 2.
		EffectPhotoResizeActivity wide = frame(Uri.fromFile(Pictures.jpeg("wide.jpg", 2000, 1000, Color.GRAY)));
		assertEquals(1000, wide.zoomView.image.getWidth());
		// Swapping the sides must give the same sample of 2, so here the 2000 px height becomes
		// 1000.
		EffectPhotoResizeActivity tall = frame(Uri.fromFile(Pictures.jpeg("tall.jpg", 1000, 2000, Color.GRAY)));
		assertEquals(1000, tall.zoomView.image.getHeight());
	}

	@Test
	public void eachCreationTakesTheOtherAdSource() {
		// Loading first gives the creation that picks this source an interstitial to show.
		InterstitialAdHelper.loadInterstitial(RuntimeEnvironment.getApplication());

		// The first creation stores show as true and shows the interstitial once; isLoaded is true
		// again afterwards even though a show clears it.
		frame(null);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("show", false));
		assertEquals(1, interstitialsShown());
		assertTrue(InterstitialAdHelper.isLoaded());

		frame(null);
		// Each getBoolean default is the opposite of the expected value, so a missing key fails
		// the check; the second creation stores false and shows no further interstitial.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("show", true));
		assertEquals(1, interstitialsShown());
	}

	/**
	 * Counts log lines under the StubAds tag that begin with InterstitialAd.show, which
	 * InterstitialAd.show writes on every call.
	 */
	private static long interstitialsShown() {
		return ShadowLog.getLogsForTag("StubAds").stream().filter(log -> log.msg.startsWith("InterstitialAd.show")).count();
	}
}
