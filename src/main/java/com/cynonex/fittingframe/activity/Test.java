/*
 * Photo editing screen built on MaskModelView. onCreate reads the Template from the Model extra
 * and finishes at once if it is absent. Otherwise it wires the OK and back buttons and posts
 * TestLayoutRunnable, which creates fittingView after measurement. onActivityResult turns album
 * and camera results into file URLs for the image loader, whose listeners put the bitmap into
 * fittingView. saveImage captures fittingView to a PNG in MainApp.cacheDirectory.
 */
package com.cynonex.fittingframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cynonex.comm.BitmapHelper;
import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.model.Template;
import com.cynonex.fittingframe.gesture.MaskModelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

public class Test extends Activity {
	/**
	 * Also the log tag of TestLayoutRunnable and the load listeners.
	 */
	protected static final String logTag = Test.class.getSimpleName();
	FrameLayout rootLayout = null;
	/**
	 * Null until TestLayoutRunnable creates it; the load listeners and saveImage use it without
	 * checking.
	 */
	MaskModelView fittingView = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	Template model = null;
	private Button backButton = null;
	private Button okButton = null;
	private int activityResultCount = 0;
	/**
	 * Read and cleared by the camera branch of onActivityResult; while it is null that branch
	 * loads nothing.
	 */
	private File currentPhotoFile;

	/* Writes the composed image to a timestamped PNG and returns its path */
	static String saveImage(Test test) throws IOException {
		File file = new File(MainApp.cacheDirectory, String.valueOf(System.currentTimeMillis()) + ".png");
		// captureBitmap needs fittingView to exist, and an IOException from BitmapHelper reaches
		// the caller.
		BitmapHelper.saveBitmap(test.fittingView.captureBitmap(), file);
		return file.getAbsolutePath();
	}

	/**
	 * Its only button uses TestEditDialogListener, whose empty onClick means the button just
	 * closes the dialog.
	 */
	static void showSavedDialog(Test test) {
		new AlertDialog.Builder(test).setIcon(R.drawable.icon).setMessage(R.string.edit_ok)
				.setNegativeButton(R.string.btn_ok, new TestEditDialogListener(test)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photoedit);

		Intent intent = getIntent();
		model = (Template) intent.getSerializableExtra("Model");

		// Caching on disk and in memory lets a repeated load of the same file URL reuse the
		// earlier result.
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory().build();
		if (model == null) {
			finish();
		} else {
			okButton = (Button) findViewById(R.id.btn_ok);
			okButton.setOnClickListener(new TestOkClickListener(this));
			backButton = (Button) findViewById(R.id.btn_back);
			backButton.setOnClickListener(new TestBackClickListener(this));
			rootContainer = (LinearLayout) this.findViewById(R.id.rl_root);
			rootLayout = (FrameLayout) this.findViewById(R.id.rootView);
			// Posting defers setup until rootContainer has been laid out, so TestLayoutRunnable
			// reads real measured sizes instead of 0.
			rootContainer.post(new TestLayoutRunnable(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String imagePathStr = null;
		String imageUrl = null;
		Uri imageUri = null;

		// Cancelled or failed results change nothing and are not counted.
		if (Activity.RESULT_OK == resultCode) {
			activityResultCount++;
			// Each code must match the one passed to startActivityForResult when the album or
			// camera was opened.
			switch (requestCode) {
			case 12288: /* picked from the album */
				// Any exception in this branch is caught and ignored, leaving the current image as
				// it was.
				try {
					imageUri = data.getData();
					Log.i(logTag, data.getDataString());
					if (data != null && imageUri != null) {
						ContentResolver cr = getContentResolver();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						// Resolves the content URI to a file path through the MediaStore DATA
						// column; if the query returns null or an empty cursor, the exception ends
						// the branch and nothing loads.
						Cursor cursor = cr.query(imageUri, filePathColumn, null, null, null);
						try {
							cursor.moveToFirst();
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							imagePathStr = cursor.getString(columnIndex);
						} finally {
							cursor.close();
						}
						imageUrl = "file://" + imagePathStr;
						Log.i(logTag, imageUrl);
						imageLoader.loadImage(imageUrl, displayOptions, new TestImageLoadListener(this));
					}
				} catch (Exception e) {
				}
				break;
			case 12289: /* taken with the camera */
				try {
					Log.i(logTag, "currentPhotoFilePath:" + currentPhotoFile);
					if (currentPhotoFile != null) {
						imageUrl = "file://" + currentPhotoFile.getAbsolutePath();
						Log.i(logTag, imageUrl);
						imageLoader.loadImage(imageUrl, displayOptions, new TestPhotoLoadListener(this));
						// Cleared so that a later camera result does not reload the same file.
						currentPhotoFile = null;
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back finishes the activity directly and reports the key as handled; other keys get
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * The container that TestLayoutRunnable is posted to from onCreate.
	 */
	private LinearLayout rootContainer = null;
}
