/*
 * Tracks swipe direction for a CustomViewPager by writing to its fields. Scroll-state changes set
 * dragging. Each scroll event during a drag compares the pixel offset with the previous one to set
 * scrolledLeft or scrolledRight. Both flags are cleared once the pager starts settling.
 */
package com.cynonex.comm;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final CustomViewPager pager;

	PageChangeListener(CustomViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			this.pager.dragging = true;

		} else {
			this.pager.dragging = false;

		}

		Log.i("CustomViewPager",
				"CustomViewPager  onPageScrollStateChanged : state:" + state);

		// The flags are logged, then cleared at settling, so they only describe the drag that just
		// ended.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			Log.i("CustomViewPager",
					"CustomViewPager  onPageScrollStateChanged  direction left ? "
							+ this.pager.scrolledLeft);
			Log.i("CustomViewPager",
					"CustomViewPager  onPageScrollStateChanged  direction right ? "
							+ this.pager.scrolledRight);

			this.pager.scrolledLeft = false;
			this.pager.scrolledRight = false;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.pager.dragging) {
			// A smaller offset than last time, such as 120 then 80, sets scrolledRight, a larger
			// one sets scrolledLeft, and an equal one clears both.
			if (this.pager.lastScrollOffset > positionOffsetPixels) {
				this.pager.scrolledRight = true;
				this.pager.scrolledLeft = false;
			} else if (this.pager.lastScrollOffset < positionOffsetPixels) {
				this.pager.scrolledRight = false;
				this.pager.scrolledLeft = true;
			} else if (this.pager.lastScrollOffset == positionOffsetPixels) {
				this.pager.scrolledRight = false;
				this.pager.scrolledLeft = false;
			}
		}

		Log.i("CustomViewPager", "CustomViewPager onPageScrolled  last :offset  ,"
				+ this.pager.lastScrollOffset + ":" + positionOffsetPixels);

		// Stored even when not dragging, so a new drag compares against the latest offset.
		this.pager.lastScrollOffset = positionOffsetPixels;
	}

	@Override
	public final void onPageSelected(int position) {
	}
}
