/*
 * Back button handler on the Test screen that just finishes the activity.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;

final class TestBackClickListener implements View.OnClickListener {
	TestBackClickListener(Test activity) {
		this.activity = activity;
	}

	final Test activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
