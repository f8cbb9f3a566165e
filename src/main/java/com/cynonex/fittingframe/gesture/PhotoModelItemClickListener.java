/*
 * Click handler attached to each ModelItemView. It only notifies the owning PhotoModelView's
 * ModelClickCallback, when one is set.
 */
package com.cynonex.fittingframe.gesture;

import android.view.View;

final class PhotoModelItemClickListener implements View.OnClickListener {
	final PhotoModelView owner;

	private final ModelItemView item;

	PhotoModelItemClickListener(PhotoModelView modelView,
			ModelItemView itemView) {
		owner = modelView;
		item = itemView;
	}

	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onModelClick();
		}
	}
}
