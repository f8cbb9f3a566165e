/*
 * Click handler on the guide screen that starts MainActivity and then finishes the guide activity,
 * so it is removed from the back stack.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	final GuideActivity activity;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);

		activity.finish();
	}
}
