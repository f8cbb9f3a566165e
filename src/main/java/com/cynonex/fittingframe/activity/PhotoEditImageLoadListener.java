/*
 * Image loader callback on the photo edit screen that sets a successfully loaded bitmap as the
 * canvas's selected image; the other three events do nothing.
 */
package com.cynonex.fittingframe.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class PhotoEditImageLoadListener implements ImageLoadingListener {
	PhotoEditImageLoadListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	final PhotoEditActivity activity;

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		Log.i(PhotoEditActivity.TAG, "width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
		// Relies on canvas already having been created by PhotoEditLayoutRunnable.
		activity.canvas.setSelectedBitmap(bitmap);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}
}
