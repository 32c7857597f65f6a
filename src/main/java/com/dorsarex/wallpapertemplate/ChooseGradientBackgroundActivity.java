package com.dorsarex.wallpapertemplate;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorsarex.wallpaper.R;

/**
 * Activity to allow the user to choose a gradient background
 */
public class ChooseGradientBackgroundActivity extends Activity {
	/**
	 * Exactly two entries: index 0 is the top colour and index 1 the bottom, in that order because
	 * the array is handed straight to a TOP_BOTTOM gradient.
	 */
	private int[] colors;
	private Button topColour;
	private Button bottomColour;
	private ImageView tintedImageView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gradient_background_set);
	
		// Get initial colours
		colors = new int[2];
		// If the caller passes no extras, both colours default to black and the preview starts as
		// a solid black fill.
		colors[0] = getIntent().getIntExtra("colour0", Color.BLACK);
		colors[1] = getIntent().getIntExtra("colour1", Color.BLACK);
		
		// Get references to the views
		topColour = (Button)findViewById(R.id.topColour);
		bottomColour = (Button)findViewById(R.id.bottomColour);
		tintedImageView = (ImageView)findViewById(R.id.gradientImage);
		Button doneButton = (Button)findViewById(R.id.done);
		
		// Set OnClickListeners for the colour buttons
		topColour.setOnClickListener(new ColorClickListener(0));
		bottomColour.setOnClickListener(new ColorClickListener(1));

		// Set the background gradient
		setTintColour(colors[0], 0);
		// Each call rebuilds the drawable from the whole array, so the first call already draws
		// both stored colours.
		setTintColour(colors[1], 1);
		
		// Set the OnClickListener for the done button
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTintColour(colors[0], 0);
				setTintColour(colors[1], 1);
				
				Intent resultIntent = new Intent();
				// The result uses the same "colour0"/"colour1" keys this activity reads on entry,
				// so a caller can feed them straight back in.
				resultIntent.setType("gradient");
				
				resultIntent.putExtra("colour0", colors[0]);
				resultIntent.putExtra("colour1", colors[1]);
				
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});
	}
	
    /**
     * Store the tint colour change and refresh the gradient on the imageview
     * @param colour The colour to apply
     * @param colourIndex The index of the colour
     */
	void setTintColour(int colour, int colourIndex) {
		colors[colourIndex] = colour;
		refreshBackgroundGradient();
	}
	
	/**
	 * Get the imageview and apply a GradientDrawable as its background
	 */
	private void refreshBackgroundGradient() {
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setDither(true);
        gradient.setGradientCenter(-0.1f, -0.1f);
        tintedImageView.setBackgroundDrawable(gradient); 
	}
	
    /**
     * Listener for clicks on tint colour buttons - allows the user to change the tint colours.
     */
    private final class ColorClickListener implements View.OnClickListener {
        /**
         * Either 0 or 1: the slot in colors that this button edits.
         */
        private int colourIndex;

        public ColorClickListener(int colourIndex){
        	this.colourIndex = colourIndex;
        }
        
		@Override
		public void onClick(View view) {
			final ColorPickerDialog d = new ColorPickerDialog(
					ChooseGradientBackgroundActivity.this,
					colors[colourIndex]);
			d.setButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which names the clicked button; the chosen colour is read from the dialog.
					setTintColour(d.getColor(), colourIndex);
			}});
			d.show();
		}
    }
}
