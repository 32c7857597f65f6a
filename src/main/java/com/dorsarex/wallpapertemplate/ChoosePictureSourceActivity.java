package com.dorsarex.wallpapertemplate;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.dorsarex.wallpaper.R;

/**
 * Activity to allow the user to choose a picture for the wallpaper
 */
public class ChoosePictureSourceActivity extends Activity {
	/**
	 * Request codes tell the replies apart in onActivityResult, and only the two image codes
	 * trigger the Uri rewrite.
	 */
	private static final int SELECT_IMAGE_INTERNAL = 0;
	private static final int SELECT_IMAGE_EXTERNAL = 1;
	@SuppressWarnings("unused")
	private static final int SELECT_IMAGE_CAMERA = 3;
	protected static final int SELECT_GRADIENT_BACKGROUND = 4;
	private int colour0;
	private int colour1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mba_choosepicsource);
	
		Button internal = (Button)findViewById(R.id.internalPicButton);
		Button external = (Button)findViewById(R.id.externalPicButton);
		Button colouredBackground = (Button)findViewById(R.id.colouredBackground);
		Button cancel = (Button)findViewById(R.id.cancelPicSource);

		// Without incoming extras, the gradient editor opens at dark red over bright red.
		colour0 = getIntent().getIntExtra("colour0", Color.rgb(128, 0, 0));
		colour1 = getIntent().getIntExtra("colour1", Color.rgb(255, 0, 0));
		
		internal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFromInternalStorage();
			}
		});
		
		external.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFromExternalStorage();
			}
		});
		
		colouredBackground.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent selectPicIntent = new Intent(ChoosePictureSourceActivity.this, ChooseGradientBackgroundActivity.class);
				selectPicIntent.putExtra("colour0", colour0);
				selectPicIntent.putExtra("colour1", colour1);
				startActivityForResult(
						selectPicIntent, 
						SELECT_GRADIENT_BACKGROUND);	
			}
		});
		
		// Finishing without setResult leaves the caller with RESULT_CANCELED.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
    private void getFromInternalStorage(){
        startActivityForResult(
        		new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI), 
        		SELECT_IMAGE_INTERNAL);
    }
    
    private void getFromExternalStorage(){
        startActivityForResult(
        		new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 
        		SELECT_IMAGE_EXTERNAL);
    }
    
    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // A gradient reply skips the rewrite and keeps its "gradient" type and its colour0/colour1
	    // extras.
	    switch (requestCode) {
		    case SELECT_IMAGE_INTERNAL: setResultData(resultCode, data);
		    	break;
		    case SELECT_IMAGE_EXTERNAL: setResultData(resultCode, data);
		    	break;	
	    }
	    
	    // Any successful reply, image or gradient, becomes this activity's result and closes it,
	    // while a cancelled pick leaves the chooser open.
	    if (resultCode == RESULT_OK){
	    	setResult(RESULT_OK, data);
	    	finish();
	    }

   }

  private void setResultData(int resultCode, Intent intent) {
	  String path;

	  if (resultCode == RESULT_OK) {
	    Uri selectedImage = intent.getData();
	    path = getFileUriFromContentUri(selectedImage);
	    // The Intent is changed in place, so the result forwarded below carries the new Uri.
	    intent.setData(Uri.parse(path));
	  }
	}

  private String getFileUriFromContentUri(Uri selectedImage){
	  Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null );
	  // Without a row or a stored path, the picked Uri is handed on unchanged.
	  String path = selectedImage.toString();
	  if (cursor == null) return path;
	  try {
		  // getColumnIndex returns -1 when the provider has no DATA column, and the check below
		  // treats that like a missing row.
		  int columnIndex = cursor.getColumnIndex( MediaStore.Images.Media.DATA );
		  if (cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex)) {
			  path = "file://" + cursor.getString(columnIndex);
		  }
	  } finally {
		  // Closing in finally releases the cursor even if reading the row throws.
		  cursor.close();
	  }
	  
	  return path;
  }

}
