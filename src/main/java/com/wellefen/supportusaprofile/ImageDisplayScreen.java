/*
 * Decodes the file named by the intent's "imgPath" extra and makes one plain ImageView holding it
 * the whole screen, so a subclass such as FinalPage can set that extra before calling this
 * onCreate.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture whose path comes in the "imgPath" extra.
 */
public class ImageDisplayScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent()
				.getStringExtra("imgPath")));
		setContentView(imageView);
	}
}
