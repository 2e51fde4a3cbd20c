package com.wellefen.supportusaprofile;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the picture that EditActivity has just saved; Back returns home.
 */
public class FinalPage extends ImageDisplayScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("imgPath", EditActivity.savedPath);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();
	}
}
