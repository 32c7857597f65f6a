/*
 * Shows a hint dialog built from a caller-supplied layout and view ids, and reports on dismissal
 * whether the hint should appear again. The constructor only stores the ids, which are resolved in
 * onCreate and on the OK click, so they must belong to the given layout.
 */
package com.dorsarex.wallpapertemplate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Dialog with the specified text, ok button and a "don't ask me again" check box
 */
public class HintDialog extends AlertDialog {
	public interface ReadyListener {
		void ready(boolean showAgain, int id);
	};
	private ReadyListener readyListener;
	private int layout;
	private int okButton;
	private String title;
	private int dialogId;
	private int chkBox;

	public HintDialog(Context context, int id, int layout, int okButton, int chkBox, String title, ReadyListener readyListener) {
		super(context);
		this.readyListener = readyListener;
		this.layout = layout;
		this.okButton = okButton;
		this.chkBox = chkBox;
		this.title = title;
		this.dialogId = id;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(layout);
		
		setTitle(title);

		Button buttonOk = (Button) findViewById(okButton);
		buttonOk.setOnClickListener(new OKListener());
	}

	private class OKListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			CheckBox cbDontShow = (CheckBox) findViewById(chkBox);
			
			if(readyListener!=null) { 
				// A layout without the check box reports showAgain as false, and a ticked box also
				// reports false.
				if (cbDontShow!=null)
					readyListener.ready(!cbDontShow.isChecked(), dialogId);
				else
					readyListener.ready(false, dialogId);
			}
			// The dialog closes whether or not a listener was given.
			HintDialog.this.dismiss();
		}

	};
}
