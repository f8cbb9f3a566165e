/*
 * Receives the album image that Test.onActivityResult asks the image loader for and sets the
 * bitmap on the fitting view; cancel, failure and start events are ignored.
 */
package com.cynonex.fittingframe.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class TestImageLoadListener implements ImageLoadingListener {
	TestImageLoadListener(Test activity) {
		this.activity = activity;
	}

	final Test activity;

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		Log.i(Test.logTag, "width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
		// Relies on fittingView having been created by TestLayoutRunnable.
		activity.fittingView.setSelectedBitmap(bitmap);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}
}
