/*
 * Stand-in for the TapForTap SDK's banner view, which no package registry serves. It can be
 * created from layout XML like the real view; loadAds only logs that it was called, and fetches
 * and shows nothing.
 */
package com.tapfortap;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAds() {
		Log.i("TapForTap", "loadAds: stand-in, no advert is fetched");
	}
}
