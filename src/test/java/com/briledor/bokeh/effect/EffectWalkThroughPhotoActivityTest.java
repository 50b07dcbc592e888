/*
 * Checks that the walk-through closes once a finger is lifted far enough toward the last of its
 * four full-width pages, and that tapping the second child of the layer layout closes it at once.
 * The pager and its page container are reached through fixed child positions, so reordering those
 * children in the layout breaks the test.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectWalkThroughPhotoActivityTest {

	private static EffectWalkThroughPhotoActivity walkThrough() {
		return Robolectric.buildActivity(EffectWalkThroughPhotoActivity.class).setup().visible().get();
	}

	/**
	 * Jumps the scroll straight to x and sends only an ACTION_UP at (10, 10), so the outcome rests
	 * on the scroll position alone.
	 */
	private static void liftFingerAt(ViewGroup pager, int x) {
		pager.scrollTo(x, 0);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void reachingTheLastOfFourPagesOrTappingFinishCloses() {
		EffectWalkThroughPhotoActivity swiped = walkThrough();
		RelativeLayout layer = (RelativeLayout) swiped.findViewById(R.id.layer);
		ViewGroup pager = (ViewGroup) layer.getChildAt(0);
		ViewGroup pages = (ViewGroup) pager.getChildAt(0);
		int width = pager.getWidth();
		assertEquals(4, pages.getChildCount());
		assertEquals(width, pages.getChildAt(3).getWidth());

		// With width w, 2w + w/3 is only a third of the way toward the fourth page and the screen
		// stays open; 3w - w/3 is two thirds of the way and it finishes.
		liftFingerAt(pager, 2 * width + width / 3);
		assertFalse(swiped.isFinishing());
		liftFingerAt(pager, 3 * width - width / 3);
		assertTrue(swiped.isFinishing());

		EffectWalkThroughPhotoActivity tapped = walkThrough();
		((RelativeLayout) tapped.findViewById(R.id.layer)).getChildAt(1).performClick();
		assertTrue(tapped.isFinishing());
	}
}
