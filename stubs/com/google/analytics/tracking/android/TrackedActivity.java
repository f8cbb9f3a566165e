// Stand-in for Google Analytics v2's TrackedActivity, which no registry serves: an Activity whose
// onStart and onStop tell EasyTracker.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class TrackedActivity extends Activity {
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
