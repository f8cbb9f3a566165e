/*
 * Click handler on the help screen that closes it by calling finish on its activity.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
	HelpBackClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	final HelpActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
