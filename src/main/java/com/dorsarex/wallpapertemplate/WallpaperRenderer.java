package com.dorsarex.wallpapertemplate;

import android.content.Context;
import android.graphics.Color;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.File;

/**
 * Base class for wallpaper rendering. This is an abstract class
 * and needs to be sub-classed.
 */
public abstract class WallpaperRenderer implements ApplicationListener, AndroidWallpaperListener{
	protected SpriteBatch mainBatch;

	protected float aspectRatio;
	protected float cameraWidth;
	
	protected float backgroundOffset;
	protected Texture backgroundTexture;
	
	protected float lastOffset = 0f;
	protected float offsetChange = 0f;

	protected boolean paused = false;

	protected Context context;
	
	public WallpaperRenderer(Context context) {
		this.context = context;
	}

    public void offsetChange(
    		float xOffset, 
    		float yOffset, 
    		float xOffsetStep, 
    		float yOffsetStep, 
    		int xPixelOffset,
    		int yPixelOffset) {
    	
    	// This is the pixel delta since the previous call. The first call measures from 0.
    	offsetChange = xPixelOffset - lastOffset;
    	lastOffset = xPixelOffset;
    	
    	// The background uses the fractional offset and a fixed width of 4 units, not the pixel
    	// offset.
    	backgroundOffset = getOffsetValue(xOffset, 4f);
    }

    @Override
    public void previewStateChange(boolean isPreview) {
    }

   /**
    * Helper function to take a 0 to 1 offset value, and move the backgorund across the screen
    * accordingly. Depending on the surrounding context, these will likely need to be adjusted
    * to fit.
    * @param xOffset 0 to 1 number indicating the proportion across the screen
    * that the user has scrolled 
    * @param width The background width
    * @return The appropriate offset
    */
	protected float getOffsetValue(float xOffset, float width) {
		float landscapeOffset;

    	// Offset of 0 = right hand side aligns with the right hand edge of the screen
    	// Offset of 1 = left hand side aligns with the left hand edge of the screen
        if (xOffset < 0.5) {
        	// With width 4 and aspect ratio a, offset 0 gives -a, 0.5 gives -2 and 1 gives a - 4.
        	// Both branches meet at -2, so the motion is continuous.
        	landscapeOffset = (-(width / 2) + aspectRatio) * xOffset /0.5f - aspectRatio; 
		} else {
			landscapeOffset = (xOffset - 0.5f) * (aspectRatio - width + (width / 2)) /0.5f - (width / 2); 
		}
		return landscapeOffset;
	}

	/**
	 * Convenience method to set up a scene to this implementations needs (set up layers, scene
	 * members, etc...).
	 */
	protected abstract void initScene();

	@Override
	public void create() {
		initScene();
	}

	@Override
	public void dispose() {
	}

	/**
	 * Convert a colour represented as an integer into a colour specified using three floats
	 */
	protected float[] toFloatColour(int i) {
		// Dividing by 255 maps a channel of 255 to exactly 1.0.
		return new float[]{Color.red(i) / 255f, Color.green(i) / 255f, Color.blue(i) / 255f};
	}

	/**
	 * Check to see if a background image has been set. If so, load it into the
	 * background texture
	 */
	protected void loadBackgroundTexture() {
		// Check first to see if a background image has been set
		String filePath = context.getFilesDir().getAbsolutePath() + "/BackgroundImage.jpg";
		File f = new File(filePath);
		
		// If no file exists, backgroundTexture keeps its previous value, which starts as null, so
		// callers must handle that case.
		if(f.exists()) {
			// If there is a background, load it
		    backgroundTexture = new Texture(Gdx.files.absolute(filePath));
		    backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

}
