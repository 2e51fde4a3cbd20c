/*
 * Feeds flag drawables from the EditActivity that creates it into a gallery, each item a 100 by
 * 100 ImageView stretched to fit, with the position itself as item id.
 */
package com.wellefen.supportusaprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows EditActivity's flagArray, so a click position indexes it.
 */
public class GalleryCapAdapter extends BaseAdapter {

	private final Integer[] flags;

	Context context;

	public GalleryCapAdapter(Context con) {
		this.context = con;
		// The context must be an EditActivity, or this cast throws ClassCastException.
		flags = ((EditActivity) con).flagArray;
	}

	public int getCount() {
		return flags.length;
	}

	public Object getItem(int position) {
		return flags[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new view; convertView is not reused.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(flags[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		return imageView;
	}
}
