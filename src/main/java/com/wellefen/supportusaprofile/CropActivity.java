/*
 * Lets the user crop the picture held in Constant.startBmp to a fixed square frame, then passes
 * the result to EditActivity. onCreate loads the banner and preloads an interstitial before
 * filling the cropper. Tapping Done shows that interstitial if it has finished loading and
 * otherwise goes straight on. Either way EditScreen replaces Constant.startBmp with the crop,
 * starts EditActivity and finishes this screen. Back returns to MainActivity instead.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CropActivity extends Activity {
	AdView admob_banner_view;
	AdRequest banner_adRequest;

	RelativeLayout frame_relative_main;

	CropImageView cropImageView;
	/**
	 * With equal X and Y values of 10 the cropper ratio is 10:10, that is 1:1, so the crop frame
	 * stays square.
	 */
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

	private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;

	private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;

	InterstitialAd admob_interstitial;
	AdRequest interstial_adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure here is swallowed, so the activity stays open with whatever part of the
		// setup had completed.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_crop);
			LoadAd();

			frame_relative_main = (RelativeLayout) findViewById(R.id.frame_relative_main);
			cropImageView = (CropImageView) findViewById(R.id.CropImageView);
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setImageBitmap(Constant.startBmp);

			cropImageView.setAspectRatio(mAspectRatioX, mAspectRatioY);

		} catch (Exception e) {
			e.toString();
		}

	}

	private void LoadAd() {
		admob_banner_view = (AdView) findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();

		admob_banner_view.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(CropActivity.this);
		admob_interstitial
				.setAdUnitId(AppHelper.admob_interstial_ad_unit);
		admob_interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			// When the ad is dismissed the flow continues to the edit screen, so on the ad path
			// EditScreen runs only after the user closes it.
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				EditScreen();
			}
		});

		admob_interstitial.loadAd(new AdRequest.Builder().build());

	}

	/**
	 * Each branch reaches EditScreen exactly once: directly, or later through onAdClosed when the
	 * ad is shown.
	 */
	private void DonePressedAd() {
		if (admob_interstitial != null) {
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				EditScreen();
			}
		} else {
			EditScreen();
		}
	}

	protected void EditScreen() {
		// Must run before startActivity, because EditActivity reads Constant.startBmp in its
		// onCreate.
		Constant.startBmp = cropImageView.getCroppedImage();

		Intent i = new Intent(getApplicationContext(), EditActivity.class);
		startActivity(i);
		finish();
	}

	public void OnDone(View v) {

		DonePressedAd();

	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();
	}

}
