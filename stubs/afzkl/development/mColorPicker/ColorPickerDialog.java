/*
 * Stand-in for the colour picker dialog of the mColorPicker library, which no package registry
 * serves. A small working replacement built in code: red, green and blue sliders and a swatch that
 * shows the chosen colour; getColor() returns the colour shown.
 */
package afzkl.development.mColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
	private static final String[] CHANNEL_NAMES = {"Red", "Green", "Blue"};
	private final View swatch;
	private final SeekBar[] channels = new SeekBar[3];
	private int color;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		color = initialColor;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		swatch = new View(context);
		swatch.setBackgroundColor(initialColor);
		layout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
		int[] values = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
		for (int i = 0; i < channels.length; i++) {
			TextView label = new TextView(context);
			label.setText(CHANNEL_NAMES[i]);
			layout.addView(label);
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			channels[i].setProgress(values[i]);
			layout.addView(channels[i]);
		}
		for (SeekBar channel : channels) {
			channel.setOnSeekBarChangeListener(this);
		}
		setView(layout);
	}

	public int getColor() {
		return color;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
