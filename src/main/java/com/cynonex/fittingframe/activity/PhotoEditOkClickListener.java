package com.cynonex.fittingframe.activity;

import android.util.Log;
import android.view.View;

final class PhotoEditOkClickListener implements View.OnClickListener {
	PhotoEditOkClickListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	final PhotoEditActivity activity;

	@Override
	public final void onClick(View v) {
		Log.i(PhotoEditActivity.TAG, "on click OK");
		// Saving starts only once the canvas reports all slots loaded; otherwise
		// showSaveSuccessDialog appears.
		if (activity.canvas.isAllLoaded()) {
			activity.progressDialog.show();
			// Saving runs off the UI thread; the progress dialog stays up until
			// PhotoEditSaveRunnable dismisses it.
			Thread thread = new Thread(new PhotoEditSaveRunnable(this));
			thread.start();
		} else {
			activity.showSaveSuccessDialog();
		}
	}
}
