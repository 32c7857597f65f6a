/*
 * Hosts the renderer as a libGDX live wallpaper: onCreateApplication starts it on an
 * eight-bit-per-channel surface, and offsetChange forwards home-screen scrolling to it.
 */
package com.dorsarex.wallpaper.liverpool;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class WallpaperService extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication () {
		initialize(createListener(false), createConfig());
	}

	/**
	 * isPreview is ignored, so the preview and the home screen get the same renderer.
	 */
	public ApplicationListener createListener (boolean isPreview) {
		return new LFCWallpaperRenderer(this);
	}

	public AndroidApplicationConfiguration createConfig () {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Request eight bits for each of alpha, blue, green and red.
		config.a = 8;
		config.b = 8;
		config.g = 8;
		config.r = 8;
		return config;
	}
	
	public void offsetChange(ApplicationListener listener, float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// use an offset change to “scroll” the background
		LFCWallpaperRenderer renderer = (LFCWallpaperRenderer)listener;
		renderer.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);		
	}
	
}
