/*
 * Click handler on the main screen that starts HelpActivity; the main activity is not finished and
 * stays underneath.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.view.View;

final class MainHelpClickListener implements View.OnClickListener {
	MainHelpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, HelpActivity.class);
		activity.startActivity(intent);
	}
}
