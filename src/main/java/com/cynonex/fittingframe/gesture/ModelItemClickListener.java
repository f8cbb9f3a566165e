/*
 * Forwards a click on the inner image view to its ModelItemView, so the item's own click listener
 * runs.
 */
package com.cynonex.fittingframe.gesture;

import android.view.View;

final class ModelItemClickListener implements View.OnClickListener {
	final ModelItemView owner;

	ModelItemClickListener(final ModelItemView instance) {
		this.owner = instance;
	}

	@Override
	public final void onClick(final View view) {
		this.owner.performClick();
	}
}
