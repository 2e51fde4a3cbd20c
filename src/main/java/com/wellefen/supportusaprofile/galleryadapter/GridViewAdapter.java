/*
 * Binds each ImageItem to a recycled or freshly inflated row, putting its title into R.id.text and
 * its decoded file into R.id.image.
 */
package com.wellefen.supportusaprofile.galleryadapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellefen.supportusaprofile.R;

import java.util.ArrayList;

/**
 * Inflates layoutResourceId (row_grid) for each saved picture: its thumbnail and its title.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {

	private int layoutResourceId;

	public GridViewAdapter(Context context, int layoutResourceId,
			ArrayList<ImageItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A row scrolled away comes back as convertView and is reused; only a missing one is
		// inflated, with attachToRoot false because the grid attaches it itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId,
					parent, false);
		}
		ImageItem item = getItem(position);
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(BitmapFactory
				.decodeFile(item.getImagePath()));
		return row;
	}
}
