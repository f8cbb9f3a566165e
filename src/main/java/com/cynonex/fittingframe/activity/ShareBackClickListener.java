/*
 * Back button handler on the share screen that finishes the activity.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;

final class ShareBackClickListener implements View.OnClickListener {
	ShareBackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	final ShareActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
