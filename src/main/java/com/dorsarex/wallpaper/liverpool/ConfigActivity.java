/*
 * Builds the settings screen for a live wallpaper: it restores stored preferences into the views,
 * writes each change back to the shared preferences file, and handles background selection. A tap
 * on the preview or the choose button opens a picture-source screen, whose result comes back in
 * onActivityResult. That result either stores two gradient colours, saves a returned bitmap
 * straight to a private JPEG, or sends the image Uri on to a crop screen. The crop result then
 * reloads the preview from that JPEG. onCreate also decides, from a stored time, whether to show
 * an advert and when to schedule the next one.
 */
package com.dorsarex.wallpaper.liverpool;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dorsarex.wallpaper.crop.CropImage;
import com.dorsarex.wallpapertemplate.ChoosePictureSourceActivity;
import com.dorsarex.wallpapertemplate.MultplierBarListener;
import com.dorsarex.wallpapertemplate.WallPaperConfigActivityBase;
import com.tapfortap.AdView;
import com.tapfortap.TapForTap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigActivity extends WallPaperConfigActivityBase {

	/**
	 * Request code for the crop screen; onActivityResult tells it apart from ACTIVITY_SELECT_PIC,
	 * which is 2.
	 */
	private static final int CROP_REQUEST_CODE = 0;
	public static final String PREFS_NAME = "com.dorsarex.wallpaper.SnowWallPaperActivity";
	private int screenWidth;
	/**
	 * Top and bottom gradient colours. Only refreshBackgroundGradient fills them, so in image mode
	 * both entries stay 0 when they are passed to the chooser.
	 */
	private int[] backgroundColors = new int[2];
	/**
	 * Three flake colours, kept in step with the preference keys symbolcolour1 to symbolcolour3.
	 */
	private int[] flakeColours = new int[3];
	ViewGroup awAdvert;

	private ImageView backgroundImagePreview;
	private SeekBar density;
	private boolean useGradient;
	private SeekBar size;
	private SeekBar speed;
	/**
	 * Read and written format for the nextadverttime preference, at minute precision.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	protected String getPrefsName() {
		return PREFS_NAME;
	}

	protected static final int ACTIVITY_SELECT_PIC = 2;

	SharedPreferences prefs;
	protected Uri imageUri;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TapForTap.initialize(this, "YOUR_TAPFORTAP_API_KEY");

		// A 32-bit surface and dithering let the dithered gradient preview show smooth colour
		// steps.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		setContentView(R.layout.main);
		// Set early so that any way of leaving the screen reports RESULT_OK.
		setResult(RESULT_OK);
		this.prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Read before the block at the end overwrites it, so the first launch is still detected
		// there.
		final boolean firstRun = prefs.getBoolean("firstrun", true);// Default
																	// to first
																	// run
																	// configed.

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Must be set before either refresh call below, because both size the preview to half of
		// this width.
		screenWidth = displaymetrics.widthPixels;
		final Button doneButton = (Button) findViewById(R.id.done);
		final Button chooseBackground = (Button) findViewById(R.id.chooseBackground);
		speed = (SeekBar) findViewById(R.id.speed);
		density = (SeekBar) findViewById(R.id.density);
		size = (SeekBar) findViewById(R.id.size);
		awAdvert = (ViewGroup) findViewById(R.id.awAdvert);

		this.backgroundImagePreview = (ImageView) findViewById(R.id.background);

		useGradient = prefs.getBoolean("usegradient", true);
		if (useGradient) {
			refreshBackgroundGradient();
		} else {
			refreshBackgroundImage();
		}

		flakeColours[0] = prefs.getInt("symbolcolour1", Color.rgb(128, 0, 0));
		flakeColours[1] = prefs.getInt("symbolcolour2", Color.rgb(180, 0, 0));
		flakeColours[2] = prefs.getInt("symbolcolour3", Color.rgb(250, 0, 0));

		// Writes the first colour back to its key, which stores its default on a fresh install.
		setSymbolColour(0, flakeColours[0]);
		findViewById(R.id.flakeColour1).setOnClickListener(
				new ColorClickListener(0));
		findViewById(R.id.flakeColour2).setOnClickListener(
				new ColorClickListener(1));
		findViewById(R.id.flakeColour3).setOnClickListener(
				new ColorClickListener(2));
		// The separate colour buttons are hidden; the swatches themselves take the taps.
		findViewById(R.id.flakeColourButton1).setVisibility(View.GONE);
		findViewById(R.id.flakeColourButton2).setVisibility(View.GONE);
		findViewById(R.id.flakeColourButton3).setVisibility(View.GONE);
		refreshFlakeColours();

		float speedMult = prefs.getFloat("speedmultiplier", 1);
		float densityMult = prefs.getFloat("densitymultiplier", 1);
		float sizeMult = prefs.getFloat("sizemultiplier", 1);

		// Progress is restored before the listeners are attached, so restoring does not fire them
		// and rewrite the stored values.
		speed.setProgress(convertMultiplierToProgress(speedMult));
		density.setProgress(convertMultiplierToProgress(densityMult));
		size.setProgress(convertMultiplierToProgress(sizeMult));

		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
		this.backgroundImagePreview.setOnClickListener(new BackgroundClickListener());
		chooseBackground.setOnClickListener(new BackgroundClickListener());

		speed.setOnSeekBarChangeListener(new MultplierBarListener(prefs, "speedmultiplier"));
		density.setOnSeekBarChangeListener(new MultplierBarListener(prefs, "densitymultiplier"));
		size.setOnSeekBarChangeListener(new MultplierBarListener(prefs, "sizemultiplier"));

		final String nextAdvertTimeString = prefs.getString("nextadverttime", null);
		if (nextAdvertTimeString != null) {
			try {
				Date nextTime = formatter.parse(nextAdvertTimeString);
				// The advert is due once the stored time lies in the past.
				boolean readyToShowAdvert = nextTime.compareTo(new Date()) < 0;
				// When the advert is due and isAwesomeWidgetsInstalled is false, the dialog is
				// shown and the next display is scheduled with (7, 7). Otherwise only a (1, 1)
				// schedule is stored and nothing is shown.
				if (readyToShowAdvert) {
					if(!isAwesomeWidgetsInstalled()){
						showAdvertDialog();
						scheduleNextAdvertDisplay(7, 7);
					} else {
						scheduleNextAdvertDisplay(1, 1);
					}
				}
			} catch (ParseException e) {
				// Ignore a illegal date.
			}
		}
		if (firstRun) {
			prefs.edit().putBoolean("firstrun", false).commit();
			// The first launch writes firstrun as false and stores a first advert time via (7, 1).
			scheduleNextAdvertDisplay(7, 1);
		}

		AdView adView = (AdView) findViewById(R.id.awAdvertImage);
		adView.loadAds();
	}

	private void setSymbolColour(final int colourIndex, final int colour) {
		flakeColours[colourIndex] = colour;
		// The key is one-based while the array is zero-based: index 0 is stored as symbolcolour1.
		prefs.edit().putInt("symbolcolour" + (colourIndex + 1), colour).commit();
	}

	private void refreshFlakeColours() {
		findViewById(R.id.flakeColour1).setBackgroundColor(this.flakeColours[0]);
		findViewById(R.id.flakeColour2).setBackgroundColor(this.flakeColours[1]);
		findViewById(R.id.flakeColour3).setBackgroundColor(this.flakeColours[2]);

	}

	private void refreshBackgroundGradient() {
		backgroundColors[0] = prefs.getInt("colour0", Color.rgb(64, 0, 0));
		backgroundColors[1] = prefs.getInt("colour1", Color.rgb(200, 0, 0));
		Log.d("Wallpaper", "Colour0: " + Integer.toHexString(backgroundColors[0]));
		Log.d("Wallpaper", "Colour1: " + Integer.toHexString(backgroundColors[1]));
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, backgroundColors);
		gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradient.setDither(true);
		gradient.setGradientCenter(-0.1f, -0.1f);
		// The preview is half as tall as the screen is wide, so 1080 pixels gives 540. That
		// matches the 1024 by 512 crop ratio.
		this.backgroundImagePreview.getLayoutParams().height = screenWidth / 2;
		this.backgroundImagePreview.setVisibility(View.VISIBLE);
		this.backgroundImagePreview.setImageDrawable(gradient);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A successful crop reloads the preview from the stored file.
			case CROP_REQUEST_CODE:
				refreshBackgroundImage();
				break;
			case ACTIVITY_SELECT_PIC:
				Bitmap bm;
				Intent cropIntent;
				Bundle extras;
				if (imageReturnedIntent != null) {
					String intentType = imageReturnedIntent.getType();
					// A result with type "gradient" carries colours, not an image. A missing
					// colour extra falls back to black.
					if(intentType != null && intentType.equals("gradient")){
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("usegradient", true);
						editor.putInt("colour0", imageReturnedIntent.getIntExtra("colour0", Color.BLACK));
						editor.putInt("colour1", imageReturnedIntent.getIntExtra("colour1", Color.BLACK));
						editor.commit();
						refreshBackgroundGradient();
					}else{
						// Without a data Uri, the bitmap comes in the "data" extra and is stored
						// as a JPEG at quality 90, skipping the crop step, then shown and applied.
						if (imageReturnedIntent.getData() == null) {
							bm = (Bitmap) imageReturnedIntent.getExtras().get("data");
							try {
								FileOutputStream fos = openFileOutput("BackgroundImage.jpg", MODE_PRIVATE);
								bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
								fos.close();
								refreshBackgroundImage();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								Toast.makeText(ConfigActivity.this, "Failed to save background", Toast.LENGTH_LONG).show();
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(ConfigActivity.this, "Failed to save background", Toast.LENGTH_LONG).show();
							}
						} else {
							// The crop screen is asked for a 2:1 region with a 1024 by 512 output,
							// the same shape as the preview.
							imageUri = imageReturnedIntent.getData();
							cropIntent = new Intent(this, CropImage.class);
							extras = new Bundle();
							extras.putInt("aspectX", 1024);
							extras.putInt("aspectY", 512);
							extras.putInt("outputX", 1024);
							extras.putInt("outputY", 512);
							cropIntent.setDataAndType(imageUri, "image/jpeg");
							cropIntent.putExtras(extras);
							startActivityForResult(cropIntent, CROP_REQUEST_CODE);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Reads the private BackgroundImage.jpg into the preview and switches the stored mode to image
	 * by setting usegradient to false and flagging backgroundchanged. If the file is missing, the
	 * exception is only logged, the preferences stay as they were, and the preview keeps its
	 * previous content.
	 */
	private void refreshBackgroundImage() {
		FileInputStream fis;
		try {
			fis = openFileInput("BackgroundImage.jpg");
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			this.backgroundImagePreview.setImageBitmap(bitmap);
			this.backgroundImagePreview.getLayoutParams().height = screenWidth / 2;
			prefs.edit().putBoolean("backgroundchanged", true).commit();
			prefs.edit().putBoolean("usegradient", false).commit();
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each instance is bound to one swatch index, from 0 to 2.
	 */
	private final class ColorClickListener implements View.OnClickListener {
		private int colourIndex;

		public ColorClickListener(final int colourIndex) {
			this.colourIndex = colourIndex;
		}

		public void onClick(View view) {
			// The picker opens on the swatch's current colour. Only Ok stores the new colour and
			// repaints all three swatches.
			final ColorPickerDialog d = new ColorPickerDialog(ConfigActivity.this, ConfigActivity.this.flakeColours[colourIndex]);
			d.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setSymbolColour(colourIndex, d.getColor());
					refreshFlakeColours();
				}
			});
			d.show();

		}

	}

	private final class BackgroundClickListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent selectPicIntent = new Intent(ConfigActivity.this, ChoosePictureSourceActivity.class);
			// Passes the current gradient colours so the chooser can start from them; its answer
			// returns under ACTIVITY_SELECT_PIC.
			selectPicIntent.putExtra("colour0", backgroundColors[0]);
			selectPicIntent.putExtra("colour1", backgroundColors[1]);
			startActivityForResult(selectPicIntent, ACTIVITY_SELECT_PIC);
		}
	}
}
