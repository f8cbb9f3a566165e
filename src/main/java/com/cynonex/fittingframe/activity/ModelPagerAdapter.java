/*
 * Turns each entry of a model list into a ModelThumbFragment page; setModels swaps the list, and
 * because getItemPosition reports POSITION_NONE, notifyDataSetChanged makes the pager discard and
 * rebuild every page.
 */
package com.cynonex.fittingframe.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class ModelPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList models = new ArrayList();

	public ModelPagerAdapter(FragmentManager fragmentManager, ArrayList models) {
		super(fragmentManager);
		this.models = models;
	}

	public final void setModels(ArrayList models) {
		this.models = models;
	}

	@Override
	public final int getCount() {
		return models.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// Each entry of models is itself a list, which newInstance picks out by position.
		return ModelThumbFragment.newInstance(models, position);
	}

	@Override
	public final int getItemPosition(Object object) {
		/* 当调用notifyDataSetChanged()时刷新数据 */
		return POSITION_NONE;
	}
}
