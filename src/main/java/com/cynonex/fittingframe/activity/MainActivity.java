/*
 * Loads every .json frame template from the frame_path asset folder, groups the templates into
 * pages of four and shows each page in a ViewPager through ModelPagerAdapter, with category tab
 * buttons beneath. selectedModels is the page list shared with the adapter, and filterModels
 * refills it for a category. The page list and the current page index are written to saved
 * instance state and read back on restore.
 */
package com.cynonex.fittingframe.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.cynonex.comm.FrameLoader;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.model.Template;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	static final String TAG = MainActivity.class.getSimpleName();
	ViewPager pager;
	CirclePageIndicator pageIndicator;
	/**
	 * Holds every parsed Template, in the order the asset folder lists them.
	 */
	private ArrayList models = new ArrayList();
	/**
	 * Each element is an ArrayList of up to four Templates, that is, one pager page.
	 */
	ArrayList selectedModels= new ArrayList();// display in screen
	/**
	 * Holds the category buttons in layout order; each button's tag is its index.
	 */
	ArrayList categoryButtons = new ArrayList();
	ModelPagerAdapter pagerAdapter = null;
	private Button helpButton = null;

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// This works because the page list is an ArrayList of ArrayLists of Templates, and all of
		// these are Serializable.
		outState.putSerializable("mSelectList", selectedModels);
		outState.putInt("selected_index", pager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	// Groups the models of the given category (0 = all) into pages of four
	final void filterModels(int category) {
		// The list is cleared in place rather than replaced, so the object the field refers to
		// stays the same.
		selectedModels.clear();
		int size = models.size();
		ArrayList page = new ArrayList();
		for (int i = 0; i < size; i++) {
			if (category == 0) {
				page.add(models.get(i));
			}  else if (((Template)models.get(i)).getCount() == category){
				page.add(models.get(i));
			}
			// Each page is closed once it holds four templates. For example, 10 matches give pages
			// of 4 and 4, and the last 2 are added after the loop.
			if (page.size() == 4) {
				selectedModels.add(page);
				page = new ArrayList();
			}
		}
		
		// If nothing matches, no page is added and selectedModels stays empty.
		if (page.size() > 0) {
			selectedModels.add(page);
		}
	 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Log.i(TAG, "onCreate");
		
		models = new ArrayList();

		try {
			// If listing fails, the exception is only printed and models keeps whatever was parsed
			// so far.
			String[] frames = getAssets().list("frame_path");
			
			for (String frame :frames) {
				// Only names ending in .json are parsed, and the bare file name is handed to
				// FrameLoader.
				if (frame.endsWith(".json")) {
					Template model = FrameLoader.loadFrameConfig(frame);
					models.add(model);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// With no templates loaded, selectedModels stays empty and the pager has no pages.
		if (models.size() > 0) {
			filterModels(0);
		}

		Log.i(TAG, "size:" + selectedModels.size());
		helpButton = (Button)findViewById(R.id.btn_help);
		helpButton.setOnClickListener(new MainHelpClickListener(this));

		pager = (ViewPager) findViewById(R.id.pager);
		// The adapter is given the same list object that filterModels refills.
		pagerAdapter = new ModelPagerAdapter(getSupportFragmentManager(),selectedModels);
		pager.setAdapter(pagerAdapter);

		this.pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		this.pageIndicator.setViewPager(pager);

		LinearLayout llButtons = (LinearLayout) findViewById(R.id.ll_btn);
		// Every child of ll_btn is cast to Button, so any other kind of child throws a
		// ClassCastException. Only the first button starts out selected.
		for(int j=0; j < llButtons.getChildCount(); j++) {
			Button categoryButton = (Button)llButtons.getChildAt(j);
			categoryButtons.add(categoryButton);
			categoryButton.setTag(j);
			if (j == 0 ) {
				categoryButton.setSelected(true);
			}
			categoryButton.setOnClickListener(new MainTabClickListener(this, categoryButton));
		}
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "on Destroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG,"on Pause");
	}

	@Override
	protected void onResume() {
		super.onResume();
        Log.i(TAG,"on resume select list:"+String.valueOf(selectedModels.size()));
		// Each resume hands the current page list back to the adapter, refreshes the adapter and
		// the indicator, and moves to the first page.
		pagerAdapter.setModels(selectedModels);
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(0);
		pageIndicator.notifyDataSetChanged();
	}
    
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			Log.i(TAG, "on save instance state");
			// The field is replaced by the deserialised copy, and setModels points the adapter at
			// that copy.
			selectedModels = (ArrayList)savedInstanceState.getSerializable("mSelectList");
			pagerAdapter.setModels(selectedModels);
			pagerAdapter.notifyDataSetChanged();
			pager.setCurrentItem(savedInstanceState.getInt("selected_index"));
			pageIndicator.notifyDataSetChanged();
		}
    }
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG,"on start");
		// Analytics tracking starts here and stops in onStop, and this screen is recorded as
		// frame_selection.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().trackView("frame_selection");
	}
    
	@Override
	protected void onStop() {
		Log.i(TAG, "onstop");
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
