/*
 * Robolectric test of the tutorial screen. It checks that the pager's adapter has three pages and
 * visits each page without animation. It gathers the drawable resource ids from every child the
 * pager holds and expects exactly the three walk images. Clicking the dismiss menu item must then
 * finish the activity.
 */
package com.bramerel.funia.tutorial.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.briledor.bokeh.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EffectTutorialPhotoActivityTest {

	@Test
	public void showsThreePagesAndDismissCloses() {
		EffectTutorialPhotoActivity tutorial = Robolectric.buildActivity(EffectTutorialPhotoActivity.class).setup().visible().get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());

		Set<Integer> images = new HashSet<Integer>();
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page, false);
			// Running the queued main-looper work lets the pager lay out the pages for the new
			// position before its children are read.
			shadowOf(Looper.getMainLooper()).idle();
			// Reads every attached child, not only the current page, since the pager also keeps
			// neighbours. The set merges repeats, so the check is on the union.
			for (int i = 0; i < pager.getChildCount(); i++) {
				ImageView image = (ImageView) pager.getChildAt(i).findViewById(R.id.image_how_it_works);
				images.add(shadowOf(image.getDrawable()).getCreatedFromResId());
			}
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(R.drawable.be_walk1, R.drawable.be_walk2, R.drawable.be_walk3)), images);

		shadowOf(tutorial).clickMenuItem(R.id.action_dismiss);
		assertTrue(tutorial.isFinishing());
	}
}
