/*
 * Edits a photo inside a frame Template that arrives as the "Model" intent extra; without one, the
 * activity finishes. Layout-dependent setup is deferred by posting PhotoEditLayoutRunnable to the
 * root layout. Photos come back through onActivityResult under two request codes. One resolves a
 * content Uri to a file path through MediaStore, the other uses the photoFile field set before the
 * request, and both load the image through ImageLoader with a listener that receives this
 * activity. saveResultImage captures the canvas into a PNG in MainApp.cacheDirectory and returns
 * its path.
 */
package com.cynonex.fittingframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.cynonex.comm.BitmapHelper;
import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.model.Template;
import com.cynonex.fittingframe.gesture.PhotoModelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

public class PhotoEditActivity extends Activity {
	protected final static String TAG = PhotoEditActivity.class.getSimpleName();
	FrameLayout rootView = null;
	PhotoModelView canvas = null;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Template model = null;
	ProgressDialog progressDialog;
	private LinearLayout rootLayout = null;
	private Button backButton = null;
	private Button okButton = null;

	// Renders the edited photo into a PNG in the cache directory and returns its path
	String saveResultImage() throws IOException {
		// The start and end times are taken only to log how long capturing and saving took.
		long startTime = System.currentTimeMillis();
		// The file is named by the current time in milliseconds.
		File file = new File(MainApp.cacheDirectory, String.valueOf(System.currentTimeMillis()) + ".png");
		// canvas is null until it is assigned, so it must be set before this is called.
		BitmapHelper.saveBitmap(canvas.captureBitmap(), file);
		long endTime = System.currentTimeMillis();
		Log.i(TAG, "duration time:" + String.valueOf(endTime - startTime));
		return file.getAbsolutePath();
	}

	void showSaveSuccessDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setMessage(R.string.edit_ok)
				.setNegativeButton(R.string.btn_ok, new PhotoEditDialogListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_OK is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 12288:
					try {
						Uri uri = data.getData();
						Log.i(TAG, data.getDataString());
						if (data != null && uri != null) {
							ContentResolver resolver = getContentResolver();
							// Only the MediaStore DATA column, which holds the image's file path,
							// is queried.
							String[] columns = new String[] { Media.DATA };
							Cursor cursor = resolver.query(uri, columns, null, null, null);
							String imgPath;
							try {
								cursor.moveToFirst();
								int columnIdx = cursor.getColumnIndex(columns[0]);
								imgPath = cursor.getString(columnIdx);
							} finally {
								// The cursor is closed in finally, so it is released even when
								// reading the row throws.
								cursor.close();
							}
							String photoPath = "file://" + imgPath;
							Log.i(TAG,photoPath);
							imageLoader.loadImage(photoPath, displayOptions, new PhotoEditImageLoadListener(this));
						}
					} catch (Exception e) {
					}
					break;
				case 12289:
					try {
						 Log.i(TAG, "currentPhotoFilePath:" + photoFile);
						 // photoFile must be set before the request that returns under this code.
						 // It is cleared after loading, so a later result under this code with no
						 // new file loads nothing.
						 if (photoFile != null) {
							 String photoPath = "file://" + photoFile.getAbsolutePath();
							 Log.i(TAG,photoPath);
							imageLoader.loadImage(photoPath, displayOptions, new PhotoEditAlbumLoadListener(this));
							photoFile = null;
						 }

					} catch (Exception e) {

					}
					break;
			}
		}
	}
	File  photoFile;
	String  photoFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoedit);
		model = (Template)getIntent().getSerializableExtra("Model");
		// Loaded photos are cached both in memory and on disc.
		displayOptions =  new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory().build();
		// Calling finish() does not end onCreate, so the else branch is what skips all view setup
		// when there is no Model.
		if (model==null) {
			finish();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.load_data));
			okButton = (Button)findViewById(R.id.btn_ok);
			okButton.setOnClickListener(new PhotoEditOkClickListener(this));
			backButton = (Button)findViewById(R.id.btn_back);
			backButton.setOnClickListener(new PhotoEditBackClickListener(this));
			rootLayout = (LinearLayout)findViewById(R.id.rl_root);
			rootView = (FrameLayout)findViewById(R.id.rootView);
			// The runnable runs later on the UI thread, after the current layout pass, when the
			// views' sizes are typically known.
			rootLayout.post(new PhotoEditLayoutRunnable(this));
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      // The back key simply finishes this activity.
	      if(keyCode == KeyEvent.KEYCODE_BACK){
	    	  finish();
	          return true;
	      }   else{
	          return super.onKeyDown(keyCode, event);
	       }
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG,"on start");
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().trackView("frame");
	}
    
	@Override
	protected void onStop() {
		Log.i(TAG, "onstop");
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
