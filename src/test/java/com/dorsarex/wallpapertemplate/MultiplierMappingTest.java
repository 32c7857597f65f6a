/*
 * Checks that MultplierBarListener.convertProgressToMultiplier and the settings screen's
 * convertMultiplierToProgress invert each other at four points: 0 and 0.5, 25 and 0.75, 50 and 1,
 * 100 and 2.
 */
package com.dorsarex.wallpapertemplate;

import static org.junit.Assert.assertEquals;

import com.dorsarex.wallpaper.liverpool.ConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplierMappingTest {
	@Test
	public void progressAndMultiplierMapBothWays() {
		// The activity is only built, not set up, because the conversion uses no views.
		ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).get();
		MultplierBarListener listener = new MultplierBarListener(null, "speedmultiplier");
		int[] progress = {0, 25, 50, 100};
		float[] multiplier = {0.5f, 0.75f, 1f, 2f};
		for (int i = 0; i < progress.length; i++) {
			assertEquals(multiplier[i], listener.convertProgressToMultiplier(progress[i]), 0.0001f);
			assertEquals(progress[i], activity.convertMultiplierToProgress(multiplier[i]));
		}
	}
}
