package com.dorsarex.wallpaper.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorsarex.wallpaper.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity that crops the picture named by the intent's data to its centred part with the aspect
 * of the "aspectX" and "aspectY" extras. Save writes that part, scaled to "outputX" by "outputY",
 * as BackgroundImage.jpg in the app's files.
 */
public class CropImage extends Activity {
	private Bitmap croppedImage;
	private int outputX;
	private int outputY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mba_cropimage);

		Bundle extras = getIntent().getExtras();
		outputX = extras.getInt("outputX");
		outputY = extras.getInt("outputY");

		Bitmap picture = readPicture(getIntent().getData());
		if (picture == null) {
			Toast.makeText(this, R.string.there_was_a_problem_reading_the_image, Toast.LENGTH_LONG).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		croppedImage = cropCentre(picture, extras.getInt("aspectX"), extras.getInt("aspectY"));
		((ImageView) findViewById(R.id.image)).setImageBitmap(croppedImage);

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCroppedImage();
			}
		});
		findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * @return The decoded picture, or null when it cannot be opened or decoded.
	 */
	private Bitmap readPicture(Uri uri) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Cut the largest centred part of the picture that has the aspect aspectX:aspectY.
	 */
	private Bitmap cropCentre(Bitmap picture, int aspectX, int aspectY) {
		int width = picture.getWidth();
		int height = picture.getHeight();
		if (width * aspectY > height * aspectX) {
			width = height * aspectX / aspectY;
		} else {
			height = width * aspectY / aspectX;
		}
		return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
				(picture.getHeight() - height) / 2, width, height);
	}

	private void saveCroppedImage() {
		Bitmap output = Bitmap.createScaledBitmap(croppedImage, outputX, outputY, true);
		try {
			FileOutputStream fos = openFileOutput("BackgroundImage.jpg", MODE_PRIVATE);
			output.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			setResult(RESULT_OK);
		} catch (IOException e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
