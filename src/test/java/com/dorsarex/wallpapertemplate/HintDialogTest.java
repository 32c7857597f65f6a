/*
 * Checks that HintDialog, given a layout without a check box, reports false and its id to the
 * callback when its OK view is clicked, and then closes.
 */
package com.dorsarex.wallpapertemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dorsarex.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {
	@Test
	public void okReportsItsIdAndFalseWithoutACheckBoxThenCloses() {
		// A bare Activity is enough to host the dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> answers = new ArrayList<String>();
		// m_advert has a yes button and no view with the id done, so no check box.
		HintDialog dialog = new HintDialog(activity, 7, R.layout.m_advert, R.id.yes, R.id.done, "Hint",
				(showAgain, id) -> answers.add(showAgain + " " + id));
		dialog.show();
		dialog.findViewById(R.id.yes).performClick();
		// The answer joins showAgain with the id given to the constructor.
		assertEquals(List.of("false 7"), answers);
		assertFalse(dialog.isShowing());
	}
}
