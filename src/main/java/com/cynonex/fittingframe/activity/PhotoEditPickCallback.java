/*
 * Called when the canvas model is tapped. It shows a "choose image" dialog with camera and album
 * choices, and the choice goes to PhotoEditSourceClickListener.
 */
package com.cynonex.fittingframe.activity;

import android.app.AlertDialog;

import com.cynonex.fittingframe.gesture.ModelClickCallback;

final class PhotoEditPickCallback implements ModelClickCallback {
	PhotoEditPickCallback(PhotoEditLayoutRunnable parent) {
		this.parent = parent;
	}

	final PhotoEditLayoutRunnable parent;

	@Override
	public final void onModelClick() {
		new AlertDialog.Builder(parent.activity).setTitle("选择图片").setItems(new String[] { "相机", "从相册选择" }, new PhotoEditSourceClickListener(this)).show();
	}
}
