package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cynonex.fittingframe.MainApp;

import java.io.File;

/**
 * Item 0 of the chooser takes a photo with the camera into a new file in the cache folder; item 1
 * picks one from the album. PhotoEditActivity.onActivityResult takes both results.
 */
final class PhotoEditSourceClickListener implements DialogInterface.OnClickListener {
	PhotoEditSourceClickListener(PhotoEditPickCallback callback) {
		this.callback = callback;
	}

	final PhotoEditPickCallback callback;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PhotoEditActivity activity = callback.parent.activity;
		if (which == 0) {
			activity.photoFile = new File(MainApp.cacheDirectory, String.valueOf(System.currentTimeMillis()) + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
			activity.startActivityForResult(intent, 12289);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 12288);
		}
	}
}
