/*
 * Supplies, for each font file named in the FontFamily string array, one 100 by 100 black tile
 * showing "Aa" in white, with each typeface loaded from assets by that name.
 */
package com.wellefen.supportusaprofile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {

	Context context;

	public TextView text_View;
	/**
	 * Static, so every new adapter overwrites the array that all instances read.
	 */
	public static String fontface[];

	public Typeface typeface;

	public FontAdapter(Context con) {
		this.context = con;
		fontface = context.getResources().getStringArray(R.array.FontFamily);

	}

	public int getCount() {
		return fontface.length;
	}

	/**
	 * Items and ids carry nothing, so callers must use the position to index fontface.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so each call builds a new TextView and reloads the typeface from
		// assets; the public fields hold only the last ones made.
		text_View = new TextView(context);
		typeface = Typeface.createFromAsset(context.getAssets(),
				fontface[position]);

		text_View.setTypeface(typeface);

		text_View.setText("Aa");
		text_View.setPadding(4, 4, 4, 4);
		text_View.setTextColor(Color.WHITE);
		text_View.setBackgroundColor(Color.BLACK);
		text_View.setGravity(Gravity.CENTER);
		text_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		text_View.setWidth(100);
		text_View.setHeight(100);
		return text_View;
	}
}
