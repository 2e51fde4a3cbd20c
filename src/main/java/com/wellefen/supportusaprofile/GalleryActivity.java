/*
 * Shows the JPEGs in the folder EditActivity saves to as a grid, each captioned with its save
 * time. onCreate picks that folder by the same rule and starts the banner and a preloaded
 * interstitial. onResume rescans the folder through getData, so images saved in the meantime
 * appear on return, and then shows either the grid or the empty warning. Tapping a tile passes its
 * path to ImageDisplayScreen under "imgPath". Back shows the interstitial when it is loaded and
 * otherwise goes straight to MainActivity, finishing this screen.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wellefen.supportusaprofile.galleryadapter.GridViewAdapter;
import com.wellefen.supportusaprofile.galleryadapter.ImageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GalleryActivity extends Activity {

	AdView admob_banner_view;
	AdRequest banner_adRequest;
	TextView textTitle;
	boolean isPresent;

	File destination;

	InterstitialAd admob_interstitial;
	AdRequest interstial_adRequest;

	private GridViewAdapter customGridAdapter;
	private GridView gridView;

	private ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
	/**
	 * Pattern gives the month abbreviation, the day, 12-hour time and an AM/PM marker in the
	 * default locale. SimpleDateFormat is not thread-safe, and this shared instance is used here
	 * only from onResume on the main thread.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat(
			"MMM dd hh:mm aaa");

	/**
	 * Expects names like "1234567890123.jpg", as written by EditActivity. The part before the last
	 * dot becomes a Date formatted with sdf. A missing folder (files stays null) leaves the list
	 * empty; a file whose name lacks a dot or is not numeric before it is skipped.
	 */
	private void getData() {

		try {
			// A fresh list on each call, so repeated resumes do not duplicate tiles.
			imageItems = new ArrayList<ImageItem>();

			File[] files = null;
			if (destination.exists()) {
				files = destination.listFiles();
			}

			for (int i = 0; i < files.length; i++) {
				try {
					String fileName = files[i].getName();

					fileName = fileName.substring(0, files[i].getName()
							.lastIndexOf("."));
					String dateText = sdf.format(new Date(Long.parseLong(fileName)));

					// File.listFiles gives no guaranteed order, so tiles follow whatever order the
					// file system returns.
					imageItems.add(new ImageItem(dateText, files[i]
							.getAbsolutePath()));
				} catch (Exception e) {
					e.toString();
				}
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layoutgrid);
			LoadAd();

			try {

				isPresent = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);
				// Must match EditActivity's folder rule, or saved images will not be found here.
				if (isPresent) {
					destination = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ getString(R.string.account_name)
							+ "/"
							+ getString(R.string.folder_name));
					if (!destination.exists()) {
						destination.mkdirs();
					}
				} else {
					destination = new File(getDir(getString(R.string.account_name),
							MODE_PRIVATE), getString(R.string.folder_name));
				}
			} catch (Exception e) {
				e.toString();
			}
			
			
			
			
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			getData();
			gridView = (GridView) findViewById(R.id.gridView);

			TextView textView=(TextView) findViewById(R.id.textWarn);
			// The adapter and click listener are rebuilt on each resume from the new list.
			if (imageItems.size() > 0) {
				textView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				customGridAdapter = new GridViewAdapter(GalleryActivity.this,
						R.layout.row_grid, imageItems);
				gridView.setAdapter(customGridAdapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						Intent intent = new Intent(GalleryActivity.this,
								ImageDisplayScreen.class);
						// The position indexes the same imageItems list the adapter was built
						// from.
						intent.putExtra("imgPath", imageItems.get(position)
								.getImagePath());
						startActivity(intent);
					}
				});
			} else {
				gridView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				
			}

		} catch (Exception e) {
			e.toString();
		}
	}

	private void LoadAd() {
		admob_banner_view = (AdView) findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();

		admob_banner_view.loadAd(banner_adRequest);
		admob_interstitial = new InterstitialAd(GalleryActivity.this);
		admob_interstitial
				.setAdUnitId(AppHelper.admob_interstial_ad_unit);
		admob_interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			// Leaving waits for the ad to close, so on the ad path BackScreen runs after
			// dismissal.
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				BackScreen();
			}
		});

		admob_interstitial.loadAd(new AdRequest.Builder().build());

	}

	/**
	 * Every branch ends in BackScreen, either directly or after the ad.
	 */
	private void BackPressedAd() {
		if (admob_interstitial != null) {
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				BackScreen();
			}
		} else {
			BackScreen();
		}
	}

	protected void BackScreen() {
		try {

			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			// Finishing here means Back from MainActivity does not return to the gallery.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		BackPressedAd();
	}

}
