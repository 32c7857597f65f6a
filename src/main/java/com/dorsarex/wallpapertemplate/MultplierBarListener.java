package com.dorsarex.wallpapertemplate;

import android.content.SharedPreferences;
import android.widget.SeekBar;

/**
 * Listener for changes to the value of the animation speed slider.
 */
public final class MultplierBarListener implements SeekBar.OnSeekBarChangeListener {
	private SharedPreferences prefs;
	private String prefName;
	
	public MultplierBarListener (SharedPreferences prefs, String prefName) {
		this.prefs = prefs;
		this.prefName =prefName;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    float multiplier = convertProgressToMultiplier(progress);
	    // Every change, including ones not made by the user, writes the preference synchronously.
	    prefs.edit().putFloat(prefName, multiplier).commit();
	}
	
    /**
     * Convert a slider progress value to a speed multiplier
     * 50 = normal speed. Values below 50 slow, values above 50 speed up.
     * @param progress Slider progress value to convert.
     * @return Speed multiplier.
     */
    float convertProgressToMultiplier(int progress) {
    	float multiplier;
    	// For example, 0 gives 0.5, 50 gives 1.0, 51 gives 1.02 and 100 gives 2.0, so progress 0
    	// to 100 covers half to double speed.
    	if (progress > 50) {
    		multiplier = progress / 50.0f;
    	} else {
    		multiplier = (progress + 50) / 100.0f;
    	}
    	return multiplier;
    }
}
