package com.dorsarex.wallpapertemplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.dorsarex.wallpaper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * Base class for a wallpaper's settings screen: the slider mapping and the cross-promotion advert
 * for the widgets app. This is an abstract class and needs to be sub-classed.
 */
public abstract class WallPaperConfigActivityBase extends Activity {
	/**
	 * Package of the widgets app that the advert promotes.
	 */
	protected static final String AWESOME_WIDGETS_PACKAGE = "com.dorsarex.awesomewidgets";

	private final Random random = new Random();

	/**
	 * @return The name of the preferences file that holds this wallpaper's settings.
	 */
	protected abstract String getPrefsName();

	/**
	 * Convert a multiplier to a slider progress value, the inverse of
	 * MultplierBarListener.convertProgressToMultiplier: 0.5 gives 0, 1 gives 50 and 2 gives 100.
	 */
	protected int convertMultiplierToProgress(float multiplier) {
		if (multiplier > 1f) {
			return Math.round(multiplier * 50f);
		}
		return Math.round(multiplier * 100f) - 50;
	}

	protected boolean isAwesomeWidgetsInstalled() {
		try {
			getPackageManager().getPackageInfo(AWESOME_WIDGETS_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Show the advert for the widgets app. Yes opens its store page, no only closes the dialog.
	 */
	protected void showAdvertDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.m_advert);
		dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + AWESOME_WIDGETS_PACKAGE)));
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Store in "nextadverttime" the time now plus a whole number of days, from minDays to maxDays.
	 */
	protected void scheduleNextAdvertDisplay(int maxDays, int minDays) {
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_YEAR, minDays + random.nextInt(maxDays - minDays + 1));
		String nextTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(next.getTime());
		getSharedPreferences(getPrefsName(), MODE_PRIVATE).edit()
				.putString("nextadverttime", nextTime).commit();
	}
}
