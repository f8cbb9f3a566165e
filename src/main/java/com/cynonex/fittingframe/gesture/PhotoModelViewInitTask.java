/*
 * Deferred setup posted by PhotoModelView. It copies the view's current size into width and
 * height, then builds the items and requests a redraw. If the view has no size yet, both stay 0,
 * and createItems scales the outlines to a 0 by 0 size.
 */
package com.cynonex.fittingframe.gesture;

import android.util.Log;

final class PhotoModelViewInitTask implements Runnable {
	final PhotoModelView owner;

	PhotoModelViewInitTask(PhotoModelView instance) {
		owner = instance;
	}

	public final void run() {
		owner.width = owner.getWidth();
		owner.height = owner.getHeight();
		Log.i(PhotoModelView.TAG, "PhotoModelView width:" + owner.width
				+ ",height:" + owner.height);

		owner.createItems();
		owner.invalidate();
	}
}
