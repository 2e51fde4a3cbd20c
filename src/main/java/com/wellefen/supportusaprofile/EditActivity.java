/*
 * Composes the final picture inside one square RelativeLayout. The cropped bitmap from
 * Constant.startBmp sits under a selectable flag overlay whose opacity follows a seek bar, and
 * text stickers from TextDialog are stacked above both. onCreate picks the output folder, sizes
 * the views to the screen width and wires up the flag gallery and seek bar; the toolbar handlers
 * toggle the two panels or start TextDialog. Done and Back both open the save dialog. Its Yes path
 * renders mainLayout to a bitmap, writes it as a timestamped JPEG, asks the media scanner to index
 * it and opens FinalPage, while No discards the work and returns to MainActivity.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellefen.supportusaprofile.view.StickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class EditActivity extends Activity {

	AdView admob_banner_view;
	AdRequest banner_adRequest;

	Gallery galleryCap;
	Dialog localDialog;
	/**
	 * Static, so it keeps the path of the last write attempt across instances; it is set before
	 * the file is written, even when the write then fails.
	 */
	static String savedPath;

	RelativeLayout mainLayout;
	ImageView mainImg;
	ImageView capImg;
    RelativeLayout galley_cap_layout,relSeekBar;
	SeekBar seekBar;

	

	boolean isPresent;
	/**
	 * Folder that saveImg writes into; chosen once in onCreate.
	 */
	File destination;

	

	/**
	 * Ten overlay drawables indexed by gallery position, so position n in the gallery selects
	 * flagArray[n].
	 */
	Integer[] flagArray = new Integer[10];
	  /**
	   * Screen size in pixels, static and overwritten by each onCreate.
	   */
	  public static int witdhScreen,heightScreen;
	/**
	 * Current overlay alpha for ImageView.setAlpha(int), which takes 0 to 255; it starts at 100
	 * and is also the seek bar's initial progress.
	 */
	int mAlpha = 100;
	/**
	 * The sticker in edit, if any.
	 */
	public StickerView mCurrentView;
	/**
	 * Stickers in the order they were added; onTop moves one to the end and onDeleteClick removes
	 * it.
	 */
	private ArrayList<View> mViews;

	

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_edit);

			LoadAd();

			// With mounted external storage the folder is <storage>/<account_name>/<folder_name>
			// and is created if missing; otherwise it goes under the app's private directory from
			// getDir.
			isPresent = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			if (isPresent) {
				destination = new File(Environment.getExternalStorageDirectory()
						+ "/" + getString(R.string.account_name) + "/"
						+ getString(R.string.folder_name));
				if (!destination.exists()) {
					destination.mkdirs();
				}
			} else {
				destination = new File(getDir(getString(R.string.account_name), MODE_PRIVATE),
						getString(R.string.folder_name));
			}

			
			mViews = new ArrayList<View>();

			flagArray[0] = R.drawable.f1;
			flagArray[1] = R.drawable.f2;
			flagArray[2] = R.drawable.f3;
			flagArray[3] = R.drawable.f4;
			flagArray[4] = R.drawable.f5;
			flagArray[5] = R.drawable.f6;
			flagArray[6] = R.drawable.f7;
			flagArray[7] = R.drawable.f8;
			flagArray[8] = R.drawable.f9;
			flagArray[9] = R.drawable.f10;

			
			// Display.getWidth and getHeight are deprecated, which the SuppressWarnings on this
			// method covers.
			Display display = getWindowManager().getDefaultDisplay();
		 	witdhScreen = display.getWidth();
			heightScreen = display.getHeight();

			mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
			mainImg = (ImageView) findViewById(R.id.mainImg);
			capImg = (ImageView) findViewById(R.id.capImg);
			mainImg.setImageBitmap(Constant.startBmp);
            capImg.setImageResource(R.drawable.f1);
			 
			// The image, the overlay and their container all get width by width, so the composed
			// picture is square; on a 1080 px wide screen each one is 1080 by 1080.
			ViewGroup.LayoutParams params1 = mainImg.getLayoutParams();
            params1.width = witdhScreen;
            params1.height = witdhScreen;
			
			ViewGroup.LayoutParams params2 = capImg.getLayoutParams();
            params2.width = witdhScreen;
            params2.height = witdhScreen;
			
				
			ViewGroup.LayoutParams params3 = mainLayout.getLayoutParams();
            params3.width = witdhScreen;
            params3.height = witdhScreen;


	
			galley_cap_layout = (RelativeLayout) findViewById(R.id.galley_cap_layout);
			relSeekBar= (RelativeLayout) findViewById(R.id.relSeekBar);

			galleryCap = (Gallery) findViewById(R.id.gallery_Cap);
			galleryCap.setSpacing(20);
			galleryCap.setAdapter(new GalleryCapAdapter(EditActivity.this));
			
		
			
			galleryCap.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Applies mAlpha even when it is 40 or below, so a low seek bar value takes
					// effect on the next flag pick.
					capImg.setImageResource(flagArray[position]);
					capImg.setAlpha(mAlpha);
					

				}
			});

			seekBar = (SeekBar) findViewById(R.id.seekBar);

			seekBar.setProgress(mAlpha);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					mAlpha = progress;
					// Progress at or below 40 is stored but not applied, so the overlay keeps its
					// last applied alpha. For example, sliding from 100 down to 30 leaves it at
					// the last reported value above 40 until a flag is chosen, which then applies
					// 30.
					if (mAlpha > 40) {
						capImg.setAlpha(mAlpha);
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void LoadAd() {
		admob_banner_view = (AdView) findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();

		admob_banner_view.loadAd(banner_adRequest);

	}

	/**
	 * Toggles the flag gallery and always hides the opacity panel, so at most one of the two
	 * panels is open.
	 */
	public void OnFlag(View v) {
		relSeekBar.setVisibility(View.GONE);
		if (galley_cap_layout.getVisibility() == View.VISIBLE) {
			galley_cap_layout.setVisibility(View.GONE);
		} else {
			galley_cap_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirror of OnFlag for the opacity panel.
	 */
	public void OnOpacity(View v) {
		galley_cap_layout.setVisibility(View.GONE);
		if (relSeekBar.getVisibility()==View.VISIBLE) {
			relSeekBar.setVisibility(View.GONE);
		} else {
			relSeekBar.setVisibility(View.VISIBLE);
		} 
	}

	public void OnText(View v) {
		// Request code 8 is the one onActivityResult handles to add a text sticker.
		startActivityForResult(new Intent(this, TextDialog.class), 8);
	}

	public void OnDone(View v) {
		SaveDialog();
	}

	/**
	 * Reached from both OnDone and onBackPressed, so Back leaves this screen only through the
	 * dialog's buttons.
	 */
	public void SaveDialog() {
		try {
			localDialog = new Dialog(EditActivity.this);
			localDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			localDialog.setContentView(R.layout.custom_dialog);
			TextView msg = (TextView) localDialog.findViewById(R.id.txtmsg);
			msg.setText("Would you like to save this image?");

			Button yes = (Button) localDialog.findViewById(R.id.btyes);
			Button no = (Button) localDialog.findViewById(R.id.btno);

			yes.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("static-access")
				@Override
				public void onClick(View v) {
					localDialog.dismiss();
					try {

						// Takes the active sticker out of edit mode before mainLayout is drawn, so
						// the capture shows it in its non-editing state.
						if (mCurrentView != null) {
							mCurrentView.setInEdit(false);
						}

						Bitmap finalBmp = loadBitmapFromView(mainLayout);

						// Milliseconds since the epoch plus .jpg, for example 1234567890123.jpg;
						// GalleryActivity parses this number back into a caption, so the name must
						// stay numeric before the dot.
						String filenm = String.valueOf(Calendar.getInstance()
								.getTimeInMillis())
								+ ".jpg";
						// On failure the user stays on this screen with the work intact.
						if (!saveImg(finalBmp, filenm)) {
							Toast.makeText(EditActivity.this, "The image could not be saved",
									Toast.LENGTH_SHORT).show();
							return;
						}

						Intent i = new Intent(getApplicationContext(),
								FinalPage.class);
						startActivity(i);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					localDialog.dismiss();
					Intent i = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(i);
					finish();
				}
			});

			Window window = localDialog.getWindow();
			
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			// Showing a dialog for an activity that is finishing can throw, so the dialog is
			// skipped in that case.
			if (!this.isFinishing()) {
				localDialog.show();
			}

		} catch (Exception e) {
			e.toString();
		}

	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 by 1080 layout
	 * needs about 4.7 MB. A view with no measured height yet is measured and laid out at the
	 * origin first; otherwise it is drawn at its current size and position. Any exception yields
	 * null.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		Bitmap toReturn = null;
		try {
			if (view.getMeasuredHeight() <= 0) {
				view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				toReturn = Bitmap.createBitmap(view.getMeasuredWidth(),
						view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(toReturn);
				view.layout(0, 0, view.getMeasuredWidth(),
						view.getMeasuredHeight());
				view.draw(c);

			} else {

				toReturn = Bitmap.createBitmap(view.getWidth(),
						view.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(toReturn);
				view.layout(view.getLeft(), view.getTop(), view.getRight(),
						view.getBottom());

				view.draw(c);

			}
		} catch (Exception e) {
			e.printStackTrace();
			toReturn = null;
		}
		return toReturn;
	}

	/**
	 * Returns true only after the JPEG has been written and the stream closed. A missing folder is
	 * recreated first, and a file or I/O error is logged and returns false without a media scan.
	 */
	public boolean saveImg(Bitmap bitmap, String fileName) {

		if (!destination.exists()) {

			destination.mkdirs();
		}

		try {

			savedPath = destination.toString() + "/" + fileName;

			FileOutputStream fileOutputStream = new FileOutputStream(savedPath);
			BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
			// The finally closes the stream even when compress fails and the IOException is
			// thrown.
			try {
				// Quality 100 is the maximum for JPEG. compress returns false when the stream
				// fails, e.g. on a full disk.
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
					throw new IOException("JPEG not written");
				}
				bos.flush();
			} finally {
				bos.close();
			}

		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return false;

		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return false;

		}

		RefreshGallery(savedPath);
		return true;

	}

	public void RefreshGallery(String path) {

		// From KitKat on only the new file is scanned; older versions get a media-mounted
		// broadcast for the path instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(path);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);

		} else {

			File file = new File(path);
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.fromFile(file)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled text dialogs add nothing.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case 8:
				try {
					// The sticker bitmap comes from TextDialog's static selectedText field, not
					// from the result intent.
					addStickerView(TextDialog.selectedText);

				} catch (Exception e) {
					e.toString();
				}
				break;
			}
		}

	}

	/**
	 * Each new sticker fills mainLayout, is tracked in mViews, is raised above the photo and
	 * overlay, and becomes the one in edit mode.
	 */
	private void addStickerView(Bitmap bit) {
		try {
			final StickerView stickerView = new StickerView(this);
			stickerView.setBitmap(bit);
			stickerView
					.setOperationListener(new StickerView.OperationListener() {
						@Override
						public void onDeleteClick() {
							// Removes the sticker from both the order list and the layout, so
							// neither keeps a reference to it.
							mViews.remove(stickerView);
							mainLayout.removeView(stickerView);

						}

						@Override
						public void onEdit(StickerView stickerView) {
							// Moves edit mode from the previously active sticker to the touched
							// one.
							mCurrentView.setInEdit(false);
							mCurrentView = stickerView;
							mCurrentView.setInEdit(true);
						}

						@Override
						public void onTop(StickerView stickerView) {
							// Only mViews is reordered; the layout's child order is untouched. For
							// example, [a, b, c] with onTop(a) becomes [b, c, a], and a sticker
							// that is already last returns unchanged.
							int position = mViews.indexOf(stickerView);
							if (position == mViews.size() - 1) {
								return;
							}

							StickerView stickerTemp = (StickerView) mViews
									.remove(position);
							mViews.add(mViews.size(), stickerTemp);
						}
					});

			// MATCH_PARENT makes the sticker cover the whole square layout.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			mainLayout.addView(stickerView, lp);
			mViews.add(stickerView);
			stickerView.bringToFront();
			setCurrentEdit(stickerView);

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps at most one sticker in edit mode by clearing the previous one before switching.
	 */
	private void setCurrentEdit(StickerView stickerView) {
		try {
			if (mCurrentView != null) {
				mCurrentView.setInEdit(false);
			}
			mCurrentView = stickerView;
			stickerView.setInEdit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		SaveDialog();
	}

}
