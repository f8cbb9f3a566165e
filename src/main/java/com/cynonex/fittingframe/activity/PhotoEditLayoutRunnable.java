/*
 * Runs after the photo edit root view is measured. It fits a 320:480 area inside it, creates the
 * PhotoModelView canvas for the activity's model at that size and registers the pick callback.
 */
package com.cynonex.fittingframe.activity;

import android.util.Log;
import android.widget.RelativeLayout;

import com.cynonex.fittingframe.gesture.PhotoModelView;

final class PhotoEditLayoutRunnable implements Runnable {
	PhotoEditLayoutRunnable(PhotoEditActivity activity) {
		this.activity = activity;
	}

	final PhotoEditActivity activity;

	@Override
	public final void run() {
		int width = activity.rootView.getMeasuredWidth();
		int height = activity.rootView.getMeasuredHeight();

		double ratio = width * 1.0 / height;
		double baseRatio = 320.0 / 480.0;
		int sWidth = width;
		int sHeight = height;
		// Wider than 2:3 keeps the height: 1080×1200 has ratio 0.9, so width becomes 1200×320/480
		// = 800. Taller keeps the width: 720×1280 gives height 720×480/320 = 1080.
		if (ratio >= baseRatio) { /* calc new width */
			sWidth = (int) (height * 320.0 / 480.0);
			sHeight = height;
		} else { /* calc new height */
			sHeight = (int) (width * 480.0 / 320.0);
			sWidth = width;
		}

		Log.i(PhotoEditActivity.TAG, "width:" + width + ",height:" + height);
		Log.i(PhotoEditActivity.TAG, "sWidth:" + sWidth + ",sHeight:" + sHeight);

		// These are rootView's own params, changed in place and then reused for the canvas.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.rootView.getLayoutParams();
		lp.width = sWidth;
		lp.height = sHeight;
		activity.canvas = new PhotoModelView(activity, activity.model);
		activity.rootView.addView(activity.canvas, lp);
		activity.canvas.setOnModelClickListener(new PhotoEditPickCallback(this));
		activity.canvas.invalidate();
	}
}
