/*
 * Handles a tab click: selects only the clicked button, filters the activity's models and resets
 * the pager to page one.
 */
package com.cynonex.fittingframe.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

final class MainTabClickListener implements View.OnClickListener {
	MainTabClickListener(MainActivity activity, Button button) {
		this.activity = activity;
		this.tagButton = button;
	}

	final MainActivity activity;
	private final Button tagButton;

	@Override
	public final void onClick(View v) {
		Log.i(MainActivity.TAG, "click tag:" + tagButton.getTag());

		for (Button button : (ArrayList<Button>) activity.categoryButtons) {
			button.setSelected(false);
		}
		// The tag must hold a decimal integer that is also a valid index into categoryButtons, or
		// this line or the next throws.
		int index = Integer.parseInt(tagButton.getTag().toString());
		((Button) activity.categoryButtons.get(index)).setSelected(true);

		// Tab 0 filters with 0, but any other tab n passes n + 1, so tab 1 filters with 2 and tab
		// 2 with 3.
		if (index == 0) {
			activity.filterModels(0);
		} else {
			activity.filterModels(index + 1);
		}
		activity.pagerAdapter.setModels(activity.selectedModels);
		activity.pagerAdapter.notifyDataSetChanged();

		activity.pager.setCurrentItem(0);
		activity.pageIndicator.notifyDataSetChanged();
	}
}
