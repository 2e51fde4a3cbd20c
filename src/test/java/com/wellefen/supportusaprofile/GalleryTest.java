/*
 * Robolectric tests of the My Creations gallery: JPEGs written into the save folder and named by a
 * millisecond time must appear as grid rows titled with that time's formatted date, and a click
 * must open ImageDisplayScreen on the same file. An empty folder must show the warning instead of
 * the grid.
 */
package com.wellefen.supportusaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellefen.supportusaprofile.galleryadapter.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	File folder;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(),
				"Wellefen/SupportUSAProfile");
		// The folder must exist before files are written into it; in the empty test it exists but
		// holds nothing.
		folder.mkdirs();
	}

	@Test
	public void savedPicturesAreListedByDateAndOpen() throws Exception {
		Set<String> expected = new HashSet<String>();
		// The two times lie 90,000,000 ms, or 25 hours, apart, so their day differs and the two
		// titles differ, letting the set comparison see both rows.
		for (long time : new long[] { 1700000000000L, 1700090000000L }) {
			ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg",
					new File(folder, time + ".jpg"));
			// The expected title is built with the pattern that the rows must show.
			expected.add(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(time)));
		}
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gridView);
		// Sets compare without order, so the test does not depend on the order the folder is
		// listed in.
		Set<String> titles = new HashSet<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.text);
			titles.add(title.getText().toString());
		}
		assertEquals(expected, titles);

		// Position 1 with no view; the extra must carry the path of the adapter's item at that
		// position.
		grid.performItemClick(null, 1, 1);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(((ImageItem) grid.getAdapter().getItem(1)).getImagePath(),
				open.getStringExtra("imgPath"));
		ImageDisplayScreen screen = Robolectric.buildActivity(ImageDisplayScreen.class, open)
				.setup().get();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
	}

	@Test
	public void noPicturesShowTheWarningAndBackGoesHome() {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		assertTrue(gallery.findViewById(R.id.textWarn).isShown());
		assertFalse(gallery.findViewById(R.id.gridView).isShown());
		gallery.onBackPressed();
		Ui.assertOpened(MainActivity.class, gallery);
	}
}
