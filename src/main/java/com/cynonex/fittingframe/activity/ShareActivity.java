/*
 * Shows the image file whose path arrives as the "ImagePath" extra, with back, save and share
 * buttons wired to listener objects that receive this activity. showSaveDialog and
 * showInstallDialog build confirmation dialogs whose buttons also report back to this activity
 * through listener objects. imagePath and imageFile are package-visible.
 */
package com.cynonex.fittingframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.cynonex.fittingframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ShareActivity extends Activity {
	protected final static String TAG = ShareActivity.class.getSimpleName();
	private ImageView imageView;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Button saveButton;
    private Button shareButton;
    private Button backButton;
	String  imagePath;
	File imageFile;

	/**
	 * In this dialog, the negative button goes to DialogCancelListener and the positive button
	 * goes to SaveImageListener.
	 */
	void showSaveDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setMessage(R.string.whether_save)
				.setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this))
				.setPositiveButton(R.string.btn_ok, new SaveImageListener(this)).show();
	}

	/**
	 * In this dialog, the negative button goes to DialogDismissListener and the positive button
	 * goes to DownloadDialogListener.
	 */
	void showInstallDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setMessage(R.string.share_install_fittingqueen)
				.setNegativeButton(R.string.btn_cancel, new DialogDismissListener(this))
				.setPositiveButton(R.string.btn_ok, new DownloadDialogListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		options = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory().build();
		imageView = (ImageView)findViewById(R.id.share_photo);
		backButton = (Button)findViewById(R.id.share_btn_back);
		saveButton = (Button)findViewById(R.id.share_save_local);
		shareButton = (Button)findViewById(R.id.share_to_fittingqueen);
		// The extra is required, because new File(null) throws a NullPointerException.
		imagePath = getIntent().getStringExtra("ImagePath");
		imageFile = new File(imagePath);
		imageLoader.displayImage("file://"+imagePath, imageView,options);
		backButton.setOnClickListener(new ShareBackClickListener(this));
		saveButton.setOnClickListener(new ShareSaveClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG,"on start");
		EasyTracker.getInstance().activityStart(this);
		// This screen is recorded in analytics as preview.
		EasyTracker.getTracker().trackView("preview");
	}
    
	@Override
	protected void onStop() {
		Log.i(TAG, "onstop");
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
