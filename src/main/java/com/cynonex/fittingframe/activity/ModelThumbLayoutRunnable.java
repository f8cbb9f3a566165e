/*
 * Posted to the page container so it runs after measurement; it sizes the thumbnail cells and only
 * then attaches the adapter, so no cell is built at size 0.
 */
package com.cynonex.fittingframe.activity;

import android.view.ViewGroup;
import android.widget.GridView;

final class ModelThumbLayoutRunnable implements Runnable {
	ModelThumbLayoutRunnable(ModelThumbFragment fragment, ViewGroup container, GridView gridView) {
		this.fragment = fragment;
		this.container = container;
		this.gridView = gridView;
	}

	final ModelThumbFragment fragment;
	private final ViewGroup container;
	private final GridView gridView;

	@Override
	public final void run() {
		// Scales by 150/374 across and 220/528 down: a 374×528 container gives 150×220 cells, and
		// a 748-wide one gives 300.
		fragment.thumbWidth = (int) (container.getMeasuredWidth() * 150.0 / 374.0);
		fragment.thumbHeight = (int) (container.getMeasuredHeight() * 220.0 / 528.0);
		gridView.setAdapter(fragment.thumbAdapter);
	}
}
