/*
 * One pager page showing a grid of model thumbnails. newInstance stores the page's own model list
 * both in the field and in the argument bundle, so onCreate can restore it when the fragment is
 * recreated without newInstance. onCreateView inflates the layout, wires the click listener and
 * builds the adapter, then posts a runnable to the container that sizes the thumbnails and
 * attaches the adapter once the container has been measured.
 */
package com.cynonex.fittingframe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cynonex.fittingframe.R;

import java.util.ArrayList;

public class ModelThumbFragment extends Fragment {
	protected static final String logTag = ModelThumbFragment.class.getSimpleName();

	private int pageNumber;

	ArrayList models = new ArrayList();

	public static ModelThumbFragment newInstance(ArrayList models, int position) {
		ModelThumbFragment fragment = new ModelThumbFragment();
		Bundle args = new Bundle();
		args.putInt("num", position);
		// The list goes into the bundle as a Serializable, so its elements must be serializable
		// too when the bundle is saved.
		args.putSerializable("models", (ArrayList) models.get(position));
		fragment.setArguments(args);
		fragment.models = (ArrayList) models.get(position);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments pageNumber falls back to 1.
		pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;
		// The arguments come back with a fragment that the pager restores after a recreate.
		if (getArguments() != null) {
			models = (ArrayList) getArguments().getSerializable("models");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.page_model_thumb, container, false);
		GridView gridView = (GridView) rootLayout.findViewById(R.id.thumbGridView);
		gridView.setOnItemClickListener(new ModelThumbItemClickListener(this));
		thumbAdapter = new ModelThumbAdapter(this);
		container.post(new ModelThumbLayoutRunnable(this, container, gridView));
		return rootLayout;
	}

	/**
	 * Both stay 0 until ModelThumbLayoutRunnable runs; ModelThumbAdapter reads them when it
	 * creates cells.
	 */
	int thumbWidth = 0;
	int thumbHeight = 0;

	BaseAdapter thumbAdapter = null;
	private LayoutInflater inflater;
}
