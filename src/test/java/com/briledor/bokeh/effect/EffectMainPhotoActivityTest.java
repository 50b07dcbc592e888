/*
 * Drives the main screen through its paths. The gallery button starts a GET_CONTENT pick for any
 * image type. A cancelled result starts nothing, and an OK result forwards the picked URI as the
 * data of an intent to EffectPhotoResizeActivity. The how-it-works button then starts the tutorial
 * activity from another package. Started intents are read in order from the shadow's queue, so
 * each getNextStartedActivity call consumes one entry.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bramerel.funia.tutorial.filter.EffectTutorialPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EffectMainPhotoActivityTest {

	@Test
	public void galleryPickGoesToTheFrameScreenAndHowItWorksOpensTheTutorial() {
		EffectMainPhotoActivity main = Robolectric.buildActivity(EffectMainPhotoActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);

		main.findViewById(R.id.gallery_button).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Passing the same pick intent back lets Robolectric match the result to the request that
		// started it; with RESULT_CANCELED and no data, the queue must stay empty.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent frame = shadow.getNextStartedActivity();
		assertEquals(EffectPhotoResizeActivity.class.getName(), frame.getComponent().getClassName());
		assertEquals(photo, frame.getData());

		main.findViewById(R.id.how_it_works_button).performClick();
		assertEquals(EffectTutorialPhotoActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
