/*
 * Opens PhotoEditActivity for the tapped thumbnail, passing the Template at that grid position as
 * the Model extra.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynonex.fittingframe.model.Template;

final class ModelThumbItemClickListener implements AdapterView.OnItemClickListener {
	ModelThumbItemClickListener(ModelThumbFragment fragment) {
		this.fragment = fragment;
	}

	final ModelThumbFragment fragment;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Template data = (Template) fragment.models.get(position);
		Intent intent = new Intent(fragment.getActivity(), PhotoEditActivity.class);
		// Test.onCreate reads the same Model key and finishes when it is missing.
		intent.putExtra("Model", data);
		fragment.startActivity(intent);
	}
}
