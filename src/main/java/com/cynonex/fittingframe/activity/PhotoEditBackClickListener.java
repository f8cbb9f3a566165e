/*
 * Back button handler on the photo edit screen that finishes the activity without saving the
 * composed image.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;

final class PhotoEditBackClickListener implements View.OnClickListener {
	PhotoEditBackClickListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	final PhotoEditActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
