package com.wellefen.supportusaprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The flag overlays in EditActivity's order, so a click position indexes its flagArray.
 */
public class GalleryCapAdapter extends BaseAdapter {

	private static final int[] flags = { R.drawable.f1, R.drawable.f2, R.drawable.f3,
			R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8,
			R.drawable.f9, R.drawable.f10 };

	Context context;

	public GalleryCapAdapter(Context con) {
		this.context = con;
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
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(flags[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		return imageView;
	}
}
