/*
 * Shows a three-page introduction in a ViewPager with a circle indicator. Only the third page
 * carries the start button, and its listener receives this activity.
 */
package com.cynonex.fittingframe.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.TrackedActivity;
import com.cynonex.fittingframe.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivity extends TrackedActivity {
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private Button startButton;
	private CirclePageIndicator indicator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager)findViewById(R.id.guide_pager);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each page is inflated with no parent, so it is not attached until the pager places it.
		View view1 = inflater.inflate(R.layout.view0, null);
		View view2 = inflater.inflate(R.layout.view1, null);
		View view3 = inflater.inflate(R.layout.view2, null);
		startButton = (Button)view3.findViewById(R.id.start);
		startButton.setOnClickListener(new GuideStartClickListener(this));
		// The order in which views are added to this list is the page order, so the page with the
		// start button is last.
		ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		adapter = new GuidePagerAdapter(this,views);
		viewPager.setAdapter(adapter);
		
		// The indicator is bound only after the pager has its adapter, because
		// CirclePageIndicator.setViewPager rejects a pager that has no adapter.
		indicator = (CirclePageIndicator)findViewById(R.id.guide_indicator);
		indicator.setViewPager(viewPager);
	}
	
}
