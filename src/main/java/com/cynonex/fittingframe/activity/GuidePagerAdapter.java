/*
 * Supplies a ViewPager with pages taken from a list of already built views. instantiateItem adds
 * the view at a position to the pager and returns that same view as the page key, and destroyItem
 * removes it from the pager again.
 */
package com.cynonex.fittingframe.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {
	GuidePagerAdapter(GuideActivity activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
	}

	final GuideActivity activity;
	private final ArrayList pages;

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// This identity test works only because instantiateItem returns the page view itself as
		// its key.
		return view == object;
	}
}
