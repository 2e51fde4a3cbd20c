/*
 * Home screen: one button starts the system picker over external images, the other opens
 * GalleryActivity and closes home. A picked image is decoded into the static Constant.startBmp,
 * which CropActivity reads, before CropActivity starts and home finishes.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.InputStream;

public class MainActivity extends Activity {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void OnPick(View v) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	public void OnMyCreations(View v) {
		startActivity(new Intent(getApplicationContext(), GalleryActivity.class));
		finish();
	}

	/**
	 * A cancelled pick, or a picture that can't be decoded, leaves the home screen as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful answer to this screen's own PICK_IMAGE request that carries an intent
		// goes on.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream yields null for data it can't read as an image, and the check below
			// then treats it like a cancel.
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			if (bmp != null) {
				// CropActivity shows startBmp as soon as it opens.
				Constant.startBmp = bmp;
				startActivity(new Intent(getApplicationContext(), CropActivity.class));
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
