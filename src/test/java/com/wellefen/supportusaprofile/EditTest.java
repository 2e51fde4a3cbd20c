/*
 * Robolectric tests of the edit screen. Each test starts EditActivity on a blank 200 by 200
 * Constant.startBmp with storage marked mounted, then drives it by button labels, through the
 * TextDialog round trip, with raw touches on stickers and through the save and back dialogs.
 * Robolectric only records started intents, so the helpers build the next activity from that
 * intent and hand its result back with receiveResult.
 */
package com.wellefen.supportusaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.wellefen.supportusaprofile.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditTest {

	EditActivity edit;
	RelativeLayout mainLayout;
	File folder;

	@Before
	public void setUp() {
		// The save tests write under external storage, which needs a mounted state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Set before the activity is built, so the screen opens with a known bitmap in this static
		// slot.
		Constant.startBmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		mainLayout = (RelativeLayout) edit.findViewById(R.id.mainLayout);
		folder = new File(Environment.getExternalStorageDirectory(), "Wellefen/SupportUSAProfile");
	}

	/** Opens TextDialog from the Text button, types the text and presses OK. */
	private TextDialog typeText(String text) {
		Ui.click(edit, "Text");
		// The recorded intent is both what builds TextDialog here and the key that later routes
		// its result back to edit.
		Intent intent = shadowOf(edit).getNextStartedActivity();
		TextDialog dialog = Robolectric.buildActivity(TextDialog.class, intent).setup().get();
		((EditText) dialog.findViewById(R.id.editText)).setText(text);
		GridView fonts = (GridView) dialog.findViewById(R.id.gridFont);
		// Picks the second font, so OK renders with a font other than the default.
		fonts.performItemClick(fonts.getChildAt(1), 1, 0);
		Ui.click(dialog, "OK");
		// A refused OK leaves the dialog open, and then no result is delivered.
		if (dialog.isFinishing()) {
			shadowOf(edit).receiveResult(intent, shadowOf(dialog).getResultCode(), null);
		}
		return dialog;
	}

	/** Adds a sticker as a TextDialog result with a bitmap of that size. */
	private StickerView addSticker(int width, int height) {
		Ui.click(edit, "Text");
		// Sets the static result directly, skipping TextDialog, so the sticker is exactly width by
		// height.
		TextDialog.selectedText = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				null);
		return edit.mCurrentView;
	}

	private static boolean touch(View view, int action, float x, float y) {
		// Down time, event time and meta state are zero; only the action and the point matter to
		// StickerView.
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void flagTakesTheOpacity() {
		ImageView capImg = (ImageView) edit.findViewById(R.id.capImg);
		View flags = edit.findViewById(R.id.galley_cap_layout);
		View opacity = edit.findViewById(R.id.relSeekBar);
		Ui.click(edit, "Flag");
		assertTrue(flags.isShown());
		Gallery gallery = (Gallery) edit.findViewById(R.id.gallery_Cap);
		// Clicks position 2 with no view, and the id matches the position, as the adapter's
		// getItemId returns.
		gallery.performItemClick(null, 2, 2);
		assertEquals(R.drawable.f3, shadowOf(capImg.getDrawable()).getCreatedFromResId());

		Ui.click(edit, "Opacity");
		assertFalse(flags.isShown());
		assertTrue(opacity.isShown());
		SeekBar seekBar = (SeekBar) edit.findViewById(R.id.seekBar);
		seekBar.setProgress(200);
		assertEquals(200, capImg.getImageAlpha());
		// 40 or below is kept for the next flag but not applied now.
		seekBar.setProgress(30);
		assertEquals(200, capImg.getImageAlpha());
		// Choosing another flag applies the stored 30.
		gallery.performItemClick(null, 0, 0);
		assertEquals(30, capImg.getImageAlpha());
	}

	@Test
	public void textBecomesSticker() {
		assertTrue(typeText("USA").isFinishing());
		// Child 2 is the first sticker, after the two views the layout holds at start, as
		// emptyTextIsRefused sees.
		StickerView sticker = (StickerView) mainLayout.getChildAt(2);
		assertSame(edit.mCurrentView, sticker);
		assertTrue(TextDialog.selectedText.getWidth() > 0);
	}

	@Test
	public void emptyTextIsRefused() {
		TextDialog dialog = typeText("  ");
		assertFalse(dialog.isFinishing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(2, mainLayout.getChildCount());
	}

	@Test
	public void stickerMovesResizesAndDeletes() {
		// Both stickers start at 0, 0 at their bitmap's own size; adding the second leaves the
		// first out of edit.
		StickerView sticker = addSticker(100, 50);
		addSticker(100, 50);
		// A touch outside the bitmap is left to the views below.
		assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 150, 150));
		// A touch on a sticker out of edit puts it in edit; dragged by 100, 100 it spans
		// 100..200 x 100..150.
		touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		assertSame(sticker, edit.mCurrentView);
		// The move adds 100, 100 to the translation because lastX and lastY were stored at the
		// down.
		touch(sticker, MotionEvent.ACTION_MOVE, 110, 110);
		touch(sticker, MotionEvent.ACTION_UP, 110, 110);
		// The resize handle at 200, 150 pulled to 250, 175 doubles it about its centre 150, 125.
		touch(sticker, MotionEvent.ACTION_DOWN, 200, 150);
		// The centre stays at 150, 125; the finger's distance hypot(100, 50) ≈ 111.8 over the
		// corner's hypot(50, 25) ≈ 55.9 gives scale 2, so the frame becomes 50..250 x 75..175.
		touch(sticker, MotionEvent.ACTION_MOVE, 250, 175);
		touch(sticker, MotionEvent.ACTION_UP, 250, 175);
		// The delete handle now stands at 50, 75.
		touch(sticker, MotionEvent.ACTION_DOWN, 50, 75);
		// Two stickers joined the two starting children, so deleting one leaves three.
		assertEquals(3, mainLayout.getChildCount());
		assertEquals(-1, mainLayout.indexOfChild(sticker));
	}

	@Test
	public void yesSavesTheJpegAndShowsIt() {
		Ui.click(edit, "Done");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btyes).performClick();

		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		// The name is all digits, the form of GalleryTest's time-named files that the gallery
		// turns into date titles.
		assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
		assertEquals(saved[0].getPath(), EditActivity.savedPath);
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());

		Intent next = shadowOf(edit).getNextStartedActivity();
		assertEquals(FinalPage.class.getName(), next.getComponent().getClassName());
		FinalPage finalPage = Robolectric.buildActivity(FinalPage.class, next).setup().get();
		ViewGroup content = (ViewGroup) finalPage.findViewById(android.R.id.content);
		ImageView shown = (ImageView) content.getChildAt(0);
		// The shown bitmap is as wide as the edit layout, so the save captures the layout at its
		// own width.
		assertEquals(mainLayout.getWidth(), shown.getDrawable().getIntrinsicWidth());
		finalPage.onBackPressed();
		Ui.assertOpened(MainActivity.class, finalPage);
	}

	@Test
	public void yesThatCannotWriteStaysAndSaysSo() throws Exception {
		// A plain file sits where the save folder should be, so the JPEG can't be written there.
		folder.delete();
		folder.createNewFile();
		Ui.click(edit, "Done");
		ShadowDialog.getLatestDialog().findViewById(R.id.btyes).performClick();
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertFalse(edit.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backThenNoReturnsHome() {
		edit.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btno).performClick();
		Ui.assertOpened(MainActivity.class, edit);
		assertTrue(edit.isFinishing());
	}
}
