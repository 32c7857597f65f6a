/*
 * Stand-in for the TapForTap advertising SDK, which no package registry serves. An ad service is
 * not rebuilt here: initialize only logs that it was called, and nothing is fetched.
 */
package com.tapfortap;

import android.content.Context;
import android.util.Log;

public final class TapForTap {
	private TapForTap() {
	}

	public static void initialize(Context context, String apiKey) {
		Log.i("TapForTap", "initialize: stand-in, no ad service is contacted");
	}
}
