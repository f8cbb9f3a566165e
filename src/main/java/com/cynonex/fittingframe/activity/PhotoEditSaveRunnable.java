/*
 * Runs on a background thread. It saves the composed image through the activity, dismisses the
 * progress dialog and, when a path comes back, opens ShareActivity with that path as the ImagePath
 * extra.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.util.Log;

import java.io.IOException;

final class PhotoEditSaveRunnable implements Runnable {
	PhotoEditSaveRunnable(PhotoEditOkClickListener handler) {
		this.handler = handler;
	}

	final PhotoEditOkClickListener handler;

	@Override
	public final void run() {
		try {
			handler.activity.photoFilePath = handler.activity.saveResultImage();
			if (handler.activity.progressDialog != null) {
				handler.activity.progressDialog.dismiss();
			}
			// A null or empty path ends the run with no screen change and no message.
			if (handler.activity.photoFilePath != null && !"".equals(handler.activity.photoFilePath)) {
				Intent intent = new Intent(handler.activity, ShareActivity.class);
				intent.putExtra("ImagePath", handler.activity.photoFilePath);
				Log.i(PhotoEditActivity.TAG, handler.activity.photoFilePath);
				handler.activity.startActivity(intent);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (handler.activity.progressDialog != null) {
				handler.activity.progressDialog.dismiss();
			}
		}
	}
}
