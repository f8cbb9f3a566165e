/*
 * Grid adapter that reads the fragment's models list live through the fragment and shows each
 * Template as an ImageView whose drawable is looked up by the template's id.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynonex.fittingframe.model.Template;

final class ModelThumbAdapter extends BaseAdapter {
	ModelThumbAdapter(ModelThumbFragment fragment) {
		this.fragment = fragment;
	}

	final ModelThumbFragment fragment;

	@Override
	public final int getCount() {
		return fragment.models.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.models.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = null;
		Template t = (Template) fragment.models.get(position);
		// Only new cells get the thumbnail size from the fragment; a recycled convertView keeps
		// the size it was created with.
		if (convertView == null) {
			view = new ImageView(fragment.getActivity());
			view.setLayoutParams(new AbsListView.LayoutParams(fragment.thumbWidth, fragment.thumbHeight));
		} else {
			view = (ImageView) convertView;
		}
		// The template id is used as a drawable name in this app's package; getIdentifier returns
		// 0 when no drawable has that name.
		int resId = fragment.getResources().getIdentifier(t.getId(), "drawable", fragment.getActivity().getPackageName());
		view.setImageResource(resId);
		return view;
	}
}
