package com.cynonex.fittingframe.activity;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

final class ShareSaveClickListener implements View.OnClickListener {
	ShareSaveClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	final ShareActivity activity;

	@Override
	public final void onClick(View v) {
		// A null or empty imagePath does nothing and sends no event; the tracker event follows
		// showSaveDialog.
		if (activity.imagePath != null && !"".equals(activity.imagePath)) {
			activity.showSaveDialog();
			EasyTracker.getTracker().trackEvent("preview", "save_preview_page", "preview_save_to_album_clicked", 1L);
		}
	}
}
