/*
 * Robolectric tests of how a wallpaper background is chosen, driving the settings screen, the
 * picture-source screen, the gradient screen and CropImage through clicks and faked activity
 * results. A picked picture goes through the source screen, which turns a MediaStore content URI
 * into a file URI, then to CropImage, which keeps its centred 2:1 part and writes it to
 * BackgroundImage.jpg. A gradient or a bitmap result skips the crop. The tests share the
 * wallpaper's preferences file and that saved image, both looked up in setUp, and check what the
 * settings screen stores and shows once a result comes back.
 */
package com.dorsarex.wallpaper.liverpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dorsarex.wallpaper.crop.CropImage;
import com.dorsarex.wallpapertemplate.ChooseGradientBackgroundActivity;
import com.dorsarex.wallpapertemplate.ChoosePictureSourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChoiceTest {
	private Context app;
	private SharedPreferences prefs;
	/**
	 * The file that CropImage.saveCroppedImage writes through openFileOutput, which lives in the
	 * app's files directory; readSaved decodes it.
	 */
	private File saved;

	/** MediaStore as the host would answer: the DATA path of the picked picture. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * The DATA path that every query answers with. Tests set it before registering the
		 * provider or starting the source screen, and null makes the cursor empty.
		 */
		static String path;

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection and selection, so any lookup of a picked picture gets the
		 * same one-column cursor.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			if (path != null) cursor.addRow(new Object[] {path});
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(ConfigActivity.PREFS_NAME, Context.MODE_PRIVATE);
		saved = new File(app.getFilesDir(), "BackgroundImage.jpg");
	}

	private ConfigActivity openSettings() {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners exist before the tests click them.
		return Robolectric.buildActivity(ConfigActivity.class).setup().get();
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** A 1200x1200 picture: blue above its centred 2:1 band, red in it, green below it. */
	private Uri writeBandedPicture() throws Exception {
		// Worked crop: for aspect 1024:512, 1200*512 is not greater than 1200*1024, so cropCentre
		// keeps the width and sets the height to 1200*512/1024 = 600, with its top at (1200-600)/2
		// = 300, which is exactly the red rows 300 to 900.
		Bitmap picture = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		Paint paint = new Paint();
		canvas.drawColor(Color.BLUE);
		paint.setColor(Color.RED);
		canvas.drawRect(0, 300, 1200, 900, paint);
		paint.setColor(Color.GREEN);
		canvas.drawRect(0, 900, 1200, 1200, paint);
		// Written as lossless PNG into the cache directory and returned as a file URI, which the
		// content resolver can open for CropImage.readPicture.
		File file = new File(app.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	private Bitmap readSaved() throws Exception {
		try (FileInputStream in = new FileInputStream(saved)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private static void assertRed(int pixel) {
		// The loose channel limits allow for the colour shift from JPEG compression and scaling,
		// and the pixel's hex form is the failure message.
		assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
	}

	@Test
	public void previewAndChooseBackgroundOpenThePictureSourceWithTheGradientColours() {
		// Stored gradient colours that the settings screen must pass on as extras.
		prefs.edit().putInt("colour0", Color.CYAN).putInt("colour1", Color.MAGENTA).commit();
		ConfigActivity settings = openSettings();
		// Both the background preview and the choose button must start the same source screen.
		for (int id : new int[] {R.id.background, R.id.chooseBackground}) {
			settings.findViewById(id).performClick();
			// Taking the next started activity removes it from the shadow's queue, so each pass of
			// the loop sees only the intent from its own click.
			Intent source = shadowOf(settings).getNextStartedActivityForResult().intent;
			assertEquals(ChoosePictureSourceActivity.class.getName(), source.getComponent().getClassName());
			assertEquals(Color.CYAN, source.getIntExtra("colour0", 0));
			assertEquals(Color.MAGENTA, source.getIntExtra("colour1", 0));
		}
	}

	@Test
	public void pickedPictureComesBackAsAFileUri() {
		MediaProvider.path = "/sdcard/DCIM/beach.jpg";
		// Registers the fake under the MediaStore authority, so the source screen's lookup of the
		// picked content URI lands in MediaProvider.query.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ChoosePictureSourceActivity source = start(ChoosePictureSourceActivity.class, new Intent());

		source.findViewById(R.id.internalPicButton).performClick();
		Intent pick = shadowOf(source).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.INTERNAL_CONTENT_URI, pick.getData());
		// A cancelled pick leaves the source screen open for another choice.
		shadowOf(source).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertFalse(source.isFinishing());

		source.findViewById(R.id.externalPicButton).performClick();
		pick = shadowOf(source).getNextStartedActivity();
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(source).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertTrue(source.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
		assertEquals("file:///sdcard/DCIM/beach.jpg", shadowOf(source).getResultIntent().getDataString());

		// With no row in the cursor the source screen has no path, so the picked content URI is
		// handed back unchanged.
		MediaProvider.path = null;
		source = start(ChoosePictureSourceActivity.class, new Intent());
		source.findViewById(R.id.externalPicButton).performClick();
		shadowOf(source).receiveResult(shadowOf(source).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		assertEquals("content://media/external/images/media/8", shadowOf(source).getResultIntent().getDataString());
	}

	@Test
	public void colouredBackgroundHandsTheGradientBackAndCancelCloses() {
		Intent colours = new Intent().putExtra("colour0", Color.CYAN).putExtra("colour1", Color.MAGENTA);
		ChoosePictureSourceActivity source = start(ChoosePictureSourceActivity.class, colours);
		source.findViewById(R.id.colouredBackground).performClick();
		Intent gradientScreen = shadowOf(source).getNextStartedActivity();
		assertEquals(ChooseGradientBackgroundActivity.class.getName(), gradientScreen.getComponent().getClassName());
		assertEquals(Color.CYAN, gradientScreen.getIntExtra("colour0", 0));
		assertEquals(Color.MAGENTA, gradientScreen.getIntExtra("colour1", 0));
		// The gradient screen's result is passed on as the very same Intent object, not rebuilt.
		Intent gradient = new Intent().setType("gradient").putExtra("colour0", Color.RED);
		shadowOf(source).receiveResult(gradientScreen, Activity.RESULT_OK, gradient);
		assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
		assertSame(gradient, shadowOf(source).getResultIntent());

		source = start(ChoosePictureSourceActivity.class, colours);
		// Cancel finishes without handing back a picture or a gradient.
		source.findViewById(R.id.cancelPicSource).performClick();
		assertTrue(source.isFinishing());
	}

	@Test
	public void gradientScreenShowsPicksAndReturnsItsColours() {
		Intent colours = new Intent().putExtra("colour0", Color.RED).putExtra("colour1", Color.BLUE);
		ChooseGradientBackgroundActivity screen = start(ChooseGradientBackgroundActivity.class, colours);
		// The preview's background is a GradientDrawable built from colour0 and then colour1.
		GradientDrawable preview = (GradientDrawable) screen.findViewById(R.id.gradientImage).getBackground();
		assertArrayEquals(new int[] {Color.RED, Color.BLUE}, preview.getColors());
		screen.findViewById(R.id.topColour).performClick();
		// Each swatch opens a colour picker preset to its current colour.
		assertEquals(Color.RED, ((ColorPickerDialog) ShadowDialog.getLatestDialog()).getColor());
		screen.findViewById(R.id.bottomColour).performClick();
		assertEquals(Color.BLUE, ((ColorPickerDialog) ShadowDialog.getLatestDialog()).getColor());

		// Done returns the colours with the type gradient, which is how a gradient result is told
		// apart from a picture.
		screen.findViewById(R.id.done).performClick();
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("gradient", result.getType());
		assertEquals(Color.RED, result.getIntExtra("colour0", 0));
		assertEquals(Color.BLUE, result.getIntExtra("colour1", 0));
	}

	@Test
	public void gradientResultIsStoredAndShown() {
		ConfigActivity settings = openSettings();
		settings.findViewById(R.id.chooseBackground).performClick();
		Intent source = shadowOf(settings).getNextStartedActivity();
		// A gradient result needs no crop: the settings screen stores its colours, turns
		// usegradient on and redraws the preview.
		shadowOf(settings).receiveResult(source, Activity.RESULT_OK,
				new Intent().setType("gradient").putExtra("colour0", Color.RED).putExtra("colour1", Color.BLUE));
		assertTrue(prefs.getBoolean("usegradient", false));
		assertEquals(Color.RED, prefs.getInt("colour0", 0));
		assertEquals(Color.BLUE, prefs.getInt("colour1", 0));
		ImageView preview = (ImageView) settings.findViewById(R.id.background);
		assertArrayEquals(new int[] {Color.RED, Color.BLUE}, ((GradientDrawable) preview.getDrawable()).getColors());
	}

	@Test
	public void pickedPictureIsCroppedToItsCentreSavedAndShown() throws Exception {
		ConfigActivity settings = openSettings();
		settings.findViewById(R.id.chooseBackground).performClick();
		Intent source = shadowOf(settings).getNextStartedActivity();
		Uri picture = writeBandedPicture();
		// A picture URI result is not stored directly but sent on to CropImage with the 1024:512
		// aspect checked below.
		shadowOf(settings).receiveResult(source, Activity.RESULT_OK, new Intent().setData(picture));
		Intent crop = shadowOf(settings).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertEquals(picture, crop.getData());
		assertEquals(1024, crop.getIntExtra("aspectX", 0));
		assertEquals(512, crop.getIntExtra("aspectY", 0));

		// The crop screen is started with the exact intent the settings screen built, so those
		// extras and that data drive the crop.
		CropImage cropScreen = start(CropImage.class, crop);
		Bitmap shown = ((BitmapDrawable) ((ImageView) cropScreen.findViewById(R.id.image)).getDrawable()).getBitmap();
		// The 1200x1200 picture cropped to 2:1 gives 1200x600, as traced at writeBandedPicture.
		assertEquals(1200, shown.getWidth());
		assertEquals(600, shown.getHeight());
		// Save scales the 1200x600 crop to the outputX by outputY extras, 1024x512 here, and
		// writes it as JPEG.
		cropScreen.findViewById(R.id.save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
		Bitmap stored = readSaved();
		assertEquals(1024, stored.getWidth());
		assertEquals(512, stored.getHeight());
		// Pixels a couple of pixels inside two corners and at the centre are all red, so no blue
		// or green from outside the centred band got into the crop.
		assertRed(stored.getPixel(2, 2));
		assertRed(stored.getPixel(512, 256));
		assertRed(stored.getPixel(1021, 509));

		// Feeding the crop result back makes the settings screen load the saved 1024-wide file,
		// clear usegradient and set backgroundchanged.
		shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
		ImageView preview = (ImageView) settings.findViewById(R.id.background);
		assertEquals(1024, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
		assertFalse(prefs.getBoolean("usegradient", true));
		assertTrue(prefs.getBoolean("backgroundchanged", false));
	}

	@Test
	public void discardedOrUnreadablePictureIsNotSaved() throws Exception {
		// A 2:1 aspect gives the same crop as 1024:512, since only the ratio enters cropCentre.
		Intent crop = new Intent().setData(writeBandedPicture()).putExtra("aspectX", 2).putExtra("aspectY", 1)
				.putExtra("outputX", 1024).putExtra("outputY", 512);
		CropImage cropScreen = start(CropImage.class, crop);
		cropScreen.findViewById(R.id.discard).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen).getResultCode());
		assertTrue(cropScreen.isFinishing());

		// setData changes and returns the same intent. The missing file makes openInputStream
		// throw, so readPicture returns null and onCreate shows the toast, cancels and finishes.
		cropScreen = start(CropImage.class, crop.setData(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg"))));
		assertEquals(app.getString(R.string.there_was_a_problem_reading_the_image), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen).getResultCode());
		assertTrue(cropScreen.isFinishing());
		// Neither discarding nor the failed read reaches saveCroppedImage, so no image was
		// written.
		assertFalse(saved.exists());
	}

	@Test
	public void pictureHandedBackAsABitmapIsStoredDirectly() throws Exception {
		ConfigActivity settings = openSettings();
		settings.findViewById(R.id.chooseBackground).performClick();
		Intent source = shadowOf(settings).getNextStartedActivity();
		Bitmap photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
		// usegradient is set first so that the check below shows a bitmap result turning it off.
		prefs.edit().putBoolean("usegradient", true).commit();
		// A result carrying a bitmap in the data extra is written out as is, without the crop
		// screen, so it keeps its 80-pixel width.
		shadowOf(settings).receiveResult(source, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(80, readSaved().getWidth());
		assertFalse(prefs.getBoolean("usegradient", true));
		assertTrue(prefs.getBoolean("backgroundchanged", false));
	}
}
