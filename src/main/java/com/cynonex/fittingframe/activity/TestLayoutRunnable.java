/*
 * Posted from Test.onCreate so it runs after layout. It fits a 2:3 box inside rootLayout's
 * measured size, creates the MaskModelView for the model at that size and attaches a
 * TestFittingViewCallback.
 */
package com.cynonex.fittingframe.activity;

import android.util.Log;
import android.widget.RelativeLayout;

import com.cynonex.fittingframe.gesture.MaskModelView;

final class TestLayoutRunnable implements Runnable {
	TestLayoutRunnable(Test activity) {
		this.activity = activity;
	}

	final Test activity;

	@Override
	public final void run() {
		int width = activity.rootLayout.getMeasuredWidth();
		int height = activity.rootLayout.getMeasuredHeight();

		double ratio = width * 1.0 / height;
		double baseRatio = 320.0 / 480.0;
		int sWidth = width;
		int sHeight = height;
		// For example, 800×1000 has ratio 0.8 ≥ 0.667, so width becomes 1000×320/480 = 666 and
		// height stays 1000; 600×1000 has ratio 0.6, so height becomes 600×480/320 = 900.
		if (ratio >= baseRatio) { /* calc new width */
			sWidth = (int) (height * 320.0 / 480.0);
			sHeight = height;
		} else { /* calc new height */
			sHeight = (int) (width * 480.0 / 320.0);
			sWidth = width;
		}

		Log.i(Test.logTag, "width:" + width + ",height:" + height);
		Log.i(Test.logTag, "sWidth:" + sWidth + ",sHeight:" + sHeight);

		// The cast succeeds only if rootLayout's params are RelativeLayout.LayoutParams; that same
		// object is changed in place and given to the new view.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.rootLayout.getLayoutParams();
		lp.width = sWidth;
		lp.height = sHeight;
		activity.fittingView = new MaskModelView(activity, activity.model);
		activity.rootLayout.addView(activity.fittingView, lp);
		activity.fittingView.setListener(new TestFittingViewCallback(this));
		activity.fittingView.invalidate();
	}
}
