/*
 * Static slots shared between activities; CropActivity writes startBmp and EditActivity reads it.
 */
package com.wellefen.supportusaprofile;

import android.graphics.Bitmap;

public class Constant {
	 public static Bitmap editBmp, startBmp;
	public static int displayWidth, displayHeight;
	public static int holderWidth, holderHeight, selectedId;
	
	
}
