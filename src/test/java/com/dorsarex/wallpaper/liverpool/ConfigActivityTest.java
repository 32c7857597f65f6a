/*
 * Robolectric tests of the wallpaper settings screen. On opening it must show the stored sliders,
 * swatches and background, and slider moves and colour picks must write back to the shared
 * preferences. The tests also cover the advert schedule, kept as a minute-precision time string in
 * nextadverttime: a first run sets it, a due time shows the advert and reschedules, and an
 * installed widgets app defers it. They also check the banner ad's set-up calls. Each test writes
 * the preferences it needs before open() builds the screen, because the screen reads them while
 * starting.
 */
package com.dorsarex.wallpaper.liverpool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tapfortap.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
	/**
	 * One day in milliseconds, used to turn a stored advert time into whole days from now.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private static final String WIDGETS_PACKAGE = "com.dorsarex.awesomewidgets";
	/**
	 * The same pattern that scheduleNextAdvertDisplay writes, so stored times parse back.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(ConfigActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private ConfigActivity open() {
		return Robolectric.buildActivity(ConfigActivity.class).setup().get();
	}

	private static int progressOf(Activity activity, int id) {
		return ((SeekBar) activity.findViewById(id)).getProgress();
	}

	private static int colourOf(Activity activity, int id) {
		// Swatches are painted as plain ColorDrawable backgrounds, so their colour is read
		// straight from the view.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/**
	 * A depth-first walk that collects SeekBars in layout order, so tests can address the picker's
	 * channel sliders by index.
	 */
	private static void findSeekBars(View view, List<SeekBar> found) {
		if (view instanceof SeekBar) {
			found.add((SeekBar) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findSeekBars(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** Opens the picker on the second swatch and moves its sliders to pure red. */
	private ColorPickerDialog pickRedForSecondSwatch(ConfigActivity activity) {
		activity.findViewById(R.id.flakeColour2).performClick();
		ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// The callers store blue for the second swatch first, so the picker must open with that
		// colour.
		assertEquals(Color.BLUE, picker.getColor());
		List<SeekBar> channels = new ArrayList<SeekBar>();
		findSeekBars(picker.getWindow().getDecorView(), channels);
		// Turning blue into red takes slider 0 to 255 and slider 2 to 0; the next assertion
		// confirms that these are the red and blue channels.
		channels.get(0).setProgress(255);
		channels.get(2).setProgress(0);
		assertEquals(Color.RED, picker.getColor());
		return picker;
	}

	private long daysUntilNextAdvert() throws ParseException {
		long ms = format.parse(prefs.getString("nextadverttime", null)).getTime() - System.currentTimeMillis();
		// The stored time drops the seconds and a little time passes before the check, so the
		// offset is rounded to the nearest day and must lie within a minute of a whole day.
		long days = Math.round(ms / (double) DAY);
		assertTrue("a whole number of days ahead", Math.abs(ms - days * DAY) <= 60 * 1000);
		return days;
	}

	@Test
	public void openingShowsStoredSettings() throws Exception {
		prefs.edit().putFloat("speedmultiplier", 2f).putFloat("densitymultiplier", 0.5f)
				.putFloat("sizemultiplier", 0.75f).putInt("symbolcolour1", Color.BLUE)
				.putInt("symbolcolour2", Color.GREEN).putInt("symbolcolour3", Color.YELLOW)
				.putInt("colour0", Color.CYAN).putInt("colour1", Color.MAGENTA).commit();
		ConfigActivity activity = open();
		// Progress follows convertMultiplierToProgress: 2 gives round(2*50) = 100, 0.5 gives
		// round(50)-50 = 0 and 0.75 gives round(75)-50 = 25.
		assertEquals(100, progressOf(activity, R.id.speed));
		assertEquals(0, progressOf(activity, R.id.density));
		assertEquals(25, progressOf(activity, R.id.size));
		assertEquals(Color.BLUE, colourOf(activity, R.id.flakeColour1));
		assertEquals(Color.GREEN, colourOf(activity, R.id.flakeColour2));
		assertEquals(Color.YELLOW, colourOf(activity, R.id.flakeColour3));
		ImageView preview = (ImageView) activity.findViewById(R.id.background);
		assertArrayEquals(new int[] {Color.CYAN, Color.MAGENTA}, ((GradientDrawable) preview.getDrawable()).getColors());

		// A stored image plus usegradient false makes a freshly opened screen show that image
		// instead of the gradient.
		try (FileOutputStream out = activity.openFileOutput("BackgroundImage.jpg", Context.MODE_PRIVATE)) {
			Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		prefs.edit().putBoolean("usegradient", false).commit();
		preview = (ImageView) open().findViewById(R.id.background);
		assertEquals(64, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void movingASliderStoresItsMultiplier() {
		ConfigActivity activity = open();
		((SeekBar) activity.findViewById(R.id.speed)).setProgress(75);
		((SeekBar) activity.findViewById(R.id.density)).setProgress(0);
		((SeekBar) activity.findViewById(R.id.size)).setProgress(100);
		// Each slider change is stored at once: progress 75 gives 1.5, 0 gives 0.5 and 100 gives
		// 2, the inverse of the mapping above.
		assertEquals(1.5f, prefs.getFloat("speedmultiplier", 0), 0.0001f);
		assertEquals(0.5f, prefs.getFloat("densitymultiplier", 0), 0.0001f);
		assertEquals(2f, prefs.getFloat("sizemultiplier", 0), 0.0001f);
	}

	@Test
	public void okInTheColourPickerStoresAndRepaintsTheSwatch() {
		prefs.edit().putInt("symbolcolour2", Color.BLUE).commit();
		ConfigActivity activity = open();
		pickRedForSecondSwatch(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted main-thread work so the picker's result reaches the screen before the
		// checks.
		ShadowLooper.idleMainLooper();
		assertEquals(Color.RED, prefs.getInt("symbolcolour2", 0));
		assertEquals(Color.RED, colourOf(activity, R.id.flakeColour2));
	}

	@Test
	public void closingTheColourPickerOtherwiseStoresNothing() {
		prefs.edit().putInt("symbolcolour2", Color.BLUE).commit();
		ConfigActivity activity = open();
		// Cancelling the picker drops the red chosen on its sliders.
		pickRedForSecondSwatch(activity).cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.BLUE, prefs.getInt("symbolcolour2", 0));
		assertEquals(Color.BLUE, colourOf(activity, R.id.flakeColour2));
	}

	@Test
	public void doneClosesWithResultOk() {
		ConfigActivity activity = open();
		activity.findViewById(R.id.done).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void dueAdvertShowsAndYesOpensTheStorePage() throws Exception {
		// firstrun false with a past advert time makes the advert due on opening.
		prefs.edit().putBoolean("firstrun", false).putString("nextadverttime", "2020-01-01 10:00").commit();
		ConfigActivity activity = open();
		Dialog advert = ShadowDialog.getLatestDialog();
		assertTrue(advert.isShowing());
		// Showing the advert reschedules the next one exactly seven days ahead.
		assertEquals(7, daysUntilNextAdvert());

		advert.findViewById(R.id.yes).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + WIDGETS_PACKAGE, store.getDataString());
		assertFalse(advert.isShowing());
	}

	@Test
	public void noClosesTheAdvertAndOpensNothing() {
		prefs.edit().putBoolean("firstrun", false).putString("nextadverttime", "2020-01-01 10:00").commit();
		ConfigActivity activity = open();
		Dialog advert = ShadowDialog.getLatestDialog();
		advert.findViewById(R.id.no).performClick();
		assertFalse(advert.isShowing());
		// Choosing no starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void firstRunSchedulesTheAdvertOneToSevenDaysAhead() throws Exception {
		// With no stored preferences, the first opening shows no advert, clears firstrun and
		// schedules one between one and seven days ahead.
		open();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(prefs.getBoolean("firstrun", true));
		long days = daysUntilNextAdvert();
		assertTrue(days >= 1 && days <= 7);
	}

	@Test
	public void dueAdvertIsSkippedForADayWhenTheWidgetsAppIsInstalled() throws Exception {
		PackageInfo widgets = new PackageInfo();
		widgets.packageName = WIDGETS_PACKAGE;
		// Registering the widgets package makes isAwesomeWidgetsInstalled find it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(widgets);
		prefs.edit().putBoolean("firstrun", false).putString("nextadverttime", "2020-01-01 10:00").commit();
		open();
		assertNull(ShadowDialog.getLatestDialog());
		// The due advert is then skipped and put off by exactly one day.
		assertEquals(1, daysUntilNextAdvert());
	}

	@Test
	public void advertTimeNotYetDueOrMalformedShowsNothing() {
		// A future time is not yet due and unparsable text is ignored; either way nothing shows
		// and the stored value stays as it was.
		for (String stored : new String[] {"2099-01-01 10:00", "next week"}) {
			prefs.edit().putBoolean("firstrun", false).putString("nextadverttime", stored).commit();
			open();
			assertNull(ShadowDialog.getLatestDialog());
			assertEquals(stored, prefs.getString("nextadverttime", null));
		}
	}

	@Test
	public void bannerAdIsInitialisedAndLoaded() {
		ConfigActivity activity = open();
		assertTrue(activity.findViewById(R.id.awAdvertImage) instanceof AdView);
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapForTap")) {
			// Each log line starts with the call name before a colon, and initialize must come
			// before loadAds.
			calls.add(item.msg.substring(0, item.msg.indexOf(':')));
		}
		assertEquals(List.of("initialize", "loadAds"), calls);
	}
}
