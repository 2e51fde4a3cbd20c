/*
 * Robolectric tests of the home screen and the crop step after it. Picking an image file runs
 * MainActivity's result path into CropActivity, which must show the same decoded bitmap. Done must
 * leave a square bitmap in Constant.startBmp and open EditActivity, while Back, a cancelled pick
 * and My Creations each lead where their test names say.
 */
package com.wellefen.supportusaprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	MainActivity home;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Picks a 60 x 40 PNG file and opens the crop screen that the home screen starts. */
	private CropActivity pickPhoto() throws Exception {
		// A real PNG in a temp file, served through a file URI as the picker's answer, so that
		// openInputStream can read it.
		File png = File.createTempFile("photo", ".png");
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
		Ui.click(home, "Pick a photo");
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// receiveResult hands this result to onActivityResult, with the pick intent matching the
		// request.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		Intent crop = shadowOf(home).getNextStartedActivity();
		// Builds the crop screen from the recorded intent, as Robolectric does not start it by
		// itself.
		return (CropActivity) Robolectric.buildActivity(CropActivity.class, crop).setup().get();
	}

	@Test
	public void pickedPhotoShowsOnCropScreen() throws Exception {
		CropActivity crop = pickPhoto();
		assertEquals(60, Constant.startBmp.getWidth());
		assertEquals(40, Constant.startBmp.getHeight());
		ImageView shown = (ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image);
		// The same instance, not a copy: the crop screen shows exactly the bitmap that home
		// stored.
		assertSame(Constant.startBmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void cancelledPickStaysHome() {
		Ui.click(home, "Pick a photo");
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		// No next intent means the cancelled result started nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());
	}

	@Test
	public void cropDoneOpensEditWithSquare() throws Exception {
		CropActivity crop = pickPhoto();
		Ui.click(crop, "Done");
		Ui.assertOpened(EditActivity.class, crop);
		assertTrue(Constant.startBmp.getWidth() > 0);
		// Width equals height after the crop, so Done hands a square on.
		assertEquals(Constant.startBmp.getWidth(), Constant.startBmp.getHeight());
	}

	@Test
	public void cropBackReturnsHome() throws Exception {
		CropActivity crop = pickPhoto();
		crop.onBackPressed();
		Ui.assertOpened(MainActivity.class, crop);
		assertTrue(crop.isFinishing());
	}

	@Test
	public void myCreationsOpensGallery() {
		Ui.click(home, "My Creations");
		Ui.assertOpened(GalleryActivity.class, home);
	}
}
