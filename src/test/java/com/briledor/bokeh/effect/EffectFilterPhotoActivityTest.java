/*
 * Robolectric tests of the edit screen, using native graphics so bitmap pixels are real. Before
 * each test, a solid 200 by 100 picture is placed in EffectPhotoResizeActivity.resizedBitmap and
 * finalImageFile is cleared. Each test builds the screen through setup, then drives it by clicking
 * views, picking gallery positions and clicking menu items. It checks the shown bitmaps, the
 * layout's children, toasts, started activities and the files written under "Filter Mania" on
 * external storage.
 */
package com.briledor.bokeh.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFilterPhotoActivityTest {

	/**
	 * Distinct channel values, so the grey result is a known number.
	 */
	private static final int PICTURE_COLOR = Color.rgb(200, 60, 30);

	@Before
	public void captureAFramedPicture() {
		EffectPhotoResizeActivity.resizedBitmap = Pictures.solid(200, 100, PICTURE_COLOR);
		// This static field outlives each activity, so it is cleared both before and after a test
		// to stop a saved path leaking into the next test.
		EffectFinalPhotoActivity.finalImageFile = null;
	}

	@After
	public void forgetTheSavedFile() {
		EffectFinalPhotoActivity.finalImageFile = null;
	}

	private static EffectFilterPhotoActivity edit() {
		return Robolectric.buildActivity(EffectFilterPhotoActivity.class).setup().visible().get();
	}

	private static void click(EffectFilterPhotoActivity edit, int id) {
		edit.findViewById(id).performClick();
	}

	/**
	 * Passes a null view and uses the position as the id, so this only works with listeners that
	 * read nothing but the position.
	 */
	private static void pick(EffectFilterPhotoActivity edit, int galleryId, int position) {
		((AdapterView<?>) edit.findViewById(galleryId)).performItemClick(null, position, position);
	}

	private static Bitmap shown(EffectFilterPhotoActivity edit) {
		return Pictures.shown(edit.userImage);
	}

	private static TextView text(EffectFilterPhotoActivity edit) {
		return (TextView) edit.findViewById(R.id.text_view);
	}

	private static File saved(String name) {
		// Saved pictures are expected under a "Filter Mania" folder at the external storage root,
		// named FM followed by a number and .jpg.
		return new File(Environment.getExternalStorageDirectory(), "Filter Mania" + File.separator + name);
	}

	@Test
	public void filtersLightsShapesTextAndDoneSaves() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		EffectFilterPhotoActivity edit = edit();

		click(edit, R.id.filter);
		pick(edit, R.id.filter_gallary, 1);
		int grey = edit.resultBitmap.getPixel(10, 10);
		// Grey: 0.299 * 200 + 0.587 * 60 + 0.114 * 30 = 98 in every channel.
		assertEquals(98, Color.red(grey), 1);
		assertEquals(98, Color.green(grey), 1);
		assertEquals(98, Color.blue(grey), 1);
		// assertSame requires that the image view shows this exact bitmap object, not a copy.
		assertSame(edit.resultBitmap, shown(edit));

		click(edit, R.id.bokeh_filter);
		pick(edit, R.id.bokeh_filter_gallery, 0);
		assertSame(edit.bokehBitmap, shown(edit));
		// A screen blend never darkens a channel, because 1 - (1 - a)(1 - b) is at least a. The
		// texture must also change at least one sampled pixel.
		assertOnlyLightens(edit.resultBitmap, edit.bokehBitmap);

		click(edit, R.id.bokeh_shape);
		// The first visit to the shape tab starts the walkthrough screen. Taking that intent here
		// means the later check finds the final screen next.
		shadowOf(edit).getNextStartedActivity();
		pick(edit, R.id.bokeh_shape_gallery, 0);
		assertEquals(3, edit.imageRelative.getChildCount());
		click(edit, R.id.undo_bokeh_filter);
		// Undoing the shape takes the layout from three children back to two, removing the view
		// the pick added.
		assertEquals(2, edit.imageRelative.getChildCount());

		click(edit, R.id.text);
		((EditText) edit.findViewById(R.id.edit_text)).setText("Bokeh night");
		// Called directly with a null view, which is enough for the handler to copy the typed text
		// into the text view.
		edit.textLayoutClick(null);
		assertEquals("Bokeh night", text(edit).getText().toString());

		shadowOf(edit).clickMenuItem(R.id.action_done);
		// The first save into an empty folder takes number 0.
		assertTrue(saved("FM0.jpg").isFile());
		assertEquals(saved("FM0.jpg").getAbsolutePath(), EffectFinalPhotoActivity.finalImageFile.getAbsolutePath());
		assertEquals(EffectFinalPhotoActivity.class.getName(),
				shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(edit.isFinishing());
	}

	private static void assertOnlyLightens(Bitmap beneath, Bitmap blended) {
		boolean lighter = false;
		// Samples every fourth pixel in each direction: 50 by 25 points on the 200 by 100 picture.
		for (int x = 0; x < beneath.getWidth(); x += 4) {
			for (int y = 0; y < beneath.getHeight(); y += 4) {
				int before = beneath.getPixel(x, y);
				int after = blended.getPixel(x, y);
				assertTrue(Color.red(after) >= Color.red(before) && Color.green(after) >= Color.green(before)
						&& Color.blue(after) >= Color.blue(before));
				lighter |= after != before;
			}
		}
		assertTrue(lighter);
	}

	@Test
	public void withoutAPictureItClosesAndIsDestroyedCleanly() {
		EffectPhotoResizeActivity.resizedBitmap = null;
		// Stops at create because the screen finishes itself when there is no picture. The destroy
		// afterwards checks that teardown copes with that state.
		ActivityController<EffectFilterPhotoActivity> controller = Robolectric.buildActivity(EffectFilterPhotoActivity.class).create();
		assertEquals("Sorry unable to load image try again later", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	@Test
	public void helpOpensOnTheFirstShapeTabVisitOnly() {
		EffectFilterPhotoActivity edit = edit();
		click(edit, R.id.bokeh_shape);
		assertEquals(EffectWalkThroughPhotoActivity.class.getName(),
				shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		click(edit, R.id.bokeh_shape);
		// A second visit to the tab starts nothing.
		assertNull(shadowOf(edit).getNextStartedActivity());
	}

	@Test
	public void shapeSizeHasAFloorAndUndoResetsIt() {
		EffectFilterPhotoActivity edit = edit();
		((SeekBar) edit.findViewById(R.id.bokeh_size_seekbar)).setProgress(5);
		pick(edit, R.id.bokeh_shape_gallery, 1);
		// Progress 5 gives a 15px shape, the floor the test's name refers to.
		assertEquals(15, edit.selectedBokeh.getLayoutParams().width);

		click(edit, R.id.undo_bokeh_shape);
		// With no bokeh picture, this click only toasts, yet the next shape comes out 90px wide.
		assertEquals("Apply bokeh first", ShadowToast.getTextOfLatestToast());
		pick(edit, R.id.bokeh_shape_gallery, 1);
		assertEquals(90, edit.selectedBokeh.getLayoutParams().width);

		click(edit, R.id.undo_bokeh_filter);
		// Two shapes were added, so two undos remove them and the third has nothing left: it
		// toasts and the layout keeps its two base children.
		click(edit, R.id.undo_bokeh_filter);
		click(edit, R.id.undo_bokeh_filter);
		assertEquals(2, edit.imageRelative.getChildCount());
		assertEquals("No more undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void undoRequestDropsTheBokehAtTheNextPickOrTabChange() {
		EffectFilterPhotoActivity edit = edit();
		pick(edit, R.id.bokeh_filter_gallery, 2);
		// The centre pixel of texture 2 blended once over the original.
		int once = edit.bokehBitmap.getPixel(edit.bokehBitmap.getWidth() / 2, edit.bokehBitmap.getHeight() / 2);

		click(edit, R.id.undo_bokeh_shape);
		// With a bokeh picture present, the shape undo only raises this flag and does not drop the
		// picture yet.
		assertTrue(edit.bokehUndoRequested);
		pick(edit, R.id.bokeh_filter_gallery, 2);
		// The next pick carries out the pending undo first, so the texture is blended over the
		// original again, not over the previous blend, and the pixel matches.
		assertEquals(once, edit.bokehBitmap.getPixel(edit.bokehBitmap.getWidth() / 2, edit.bokehBitmap.getHeight() / 2));

		click(edit, R.id.undo_bokeh_shape);
		click(edit, R.id.text);
		// Changing tab also carries out the pending undo, which clears the flag and shows the
		// original again.
		assertNull(edit.bokehBitmap);
		assertFalse(edit.bokehUndoRequested);
		assertSame(edit.originalBitmap, shown(edit));
	}

	@Test
	public void fontSizeAndColourChangeTheText() {
		EffectFilterPhotoActivity edit = edit();
		Typeface before = text(edit).getTypeface();
		click(edit, R.id.font);
		Dialog fonts = ShadowDialog.getLatestDialog();
		ListView list = (ListView) fonts.findViewById(R.id.id_list_view);
		// Picking the fifth font must change the typeface and close the font dialog.
		list.performItemClick(list.getChildAt(4), 4, 4);
		assertNotEquals(before, text(edit).getTypeface());
		assertFalse(fonts.isShowing());

		click(edit, R.id.size);
		SeekBar size = (SeekBar) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView();
		assertEquals(10, size.getProgress());
		size.setProgress(0);
		// From these two points the text size is the progress plus 20 pixels: 0 gives 20 and 35
		// gives 55. The starting progress is 10.
		assertEquals(20f, text(edit).getTextSize(), 0.01f);
		size.setProgress(35);
		assertEquals(55f, text(edit).getTextSize(), 0.01f);

		click(edit, R.id.color);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog button's listener runs through the main looper, so the queue is drained
		// before the colour is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.WHITE, text(edit).getCurrentTextColor());
		click(edit, R.id.color);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel left the text white. OK applies the picker's colour, which this test expects to
		// be red.
		assertEquals(Color.RED, text(edit).getCurrentTextColor());
	}

	@Test
	public void withoutAnSdCardNothingIsSavedAndTheFinalScreenIsEmpty() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// A leftover name from an earlier save. After Done with no storage, the final screen must
		// still show no image.
		EffectFinalPhotoActivity.finalImageFile = saved("FM0.jpg");
		EffectFilterPhotoActivity edit = edit();
		shadowOf(edit).clickMenuItem(R.id.action_done);
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
		assertFalse(saved("FM0.jpg").exists());

		Intent next = shadowOf(edit).getNextStartedActivity();
		// The final screen is built from the intent that Done started.
		EffectFinalPhotoActivity result = Robolectric.buildActivity(EffectFinalPhotoActivity.class, next).setup().get();
		assertNull(((ImageView) result.findViewById(R.id.final_image)).getDrawable());
	}

	@Test
	public void aSecondSaveTakesTheNextNumber() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(edit()).clickMenuItem(R.id.action_done);
		EffectPhotoResizeActivity.resizedBitmap = Pictures.solid(200, 100, PICTURE_COLOR);
		// The first save wrote FM0, so this one must take FM1.
		shadowOf(edit()).clickMenuItem(R.id.action_done);
		assertTrue(saved("FM1.jpg").isFile());
		assertEquals(saved("FM1.jpg").getAbsolutePath(), EffectFinalPhotoActivity.finalImageFile.getAbsolutePath());
	}

	@Test
	public void aSaveThatFailsNamesNoFileForTheFinalScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(edit()).clickMenuItem(R.id.action_done);
		// A plain file where the folder stood: the next picture can't be written.
		File folder = saved("FM0.jpg").getParentFile();
		// Each step is asserted so the setup cannot fail silently: the picture and folder are
		// removed, then a plain file is created where the folder stood.
		assertTrue(saved("FM0.jpg").delete() && folder.delete() && folder.createNewFile());
		EffectPhotoResizeActivity.resizedBitmap = Pictures.solid(200, 100, PICTURE_COLOR);
		shadowOf(edit()).clickMenuItem(R.id.action_done);
		assertEquals("Unable to save the picture", ShadowToast.getTextOfLatestToast());
		// The first save had set this field, so null shows that the failed save cleared it.
		assertNull(EffectFinalPhotoActivity.finalImageFile);
	}
}
