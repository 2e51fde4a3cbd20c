/*
 * Text entry screen with a font grid: each tapped font replaces the typeface and previews it in
 * the EditText, and OK renders the trimmed text as white anti-aliased glyphs on a transparent
 * bitmap just large enough to hold them. The bitmap travels in the static selectedText, not in the
 * result intent, so the caller reads that field after RESULT_OK.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

/**
 * Started for a result by EditActivity: OK draws the text in the chosen font into selectedText
 * and returns RESULT_OK; Back returns with no sticker.
 */
public class TextDialog extends Activity {

	public static Bitmap selectedText;

	EditText editText;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_dialog);
		editText = (EditText) findViewById(R.id.editText);

		GridView gridFont = (GridView) findViewById(R.id.gridFont);
		gridFont.setAdapter(new FontAdapter(TextDialog.this));
		// Applies the first font before any tap, so OK always has a typeface.
		setFont(0);
		gridFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setFont(position);
			}
		});
	}

	private void setFont(int position) {
		typeface = Typeface.createFromAsset(getAssets(),
				FontAdapter.fontface[position]);
		editText.setTypeface(typeface);
	}

	public void OnOk(View v) {
		String text = editText.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(80);
		paint.setColor(Color.WHITE);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Width is the text's advance rounded up; height runs from ascent (negative) to descent,
		// and the baseline at -ascent puts the font's ascent on the top edge: ascent -74 and
		// descent 20 give 94 rows with the baseline at row 74.
		selectedText = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
				fm.descent - fm.ascent, Bitmap.Config.ARGB_8888);
		new Canvas(selectedText).drawText(text, 0, -fm.ascent, paint);
		setResult(RESULT_OK);
		finish();
	}
}
