/*
 * OK-button handler for Test. When every frame in the fitting view holds an image, it saves the
 * composed picture and passes the path to ShareActivity under the "ImagePath" extra. Otherwise it
 * shows Test's saved dialog.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.IOException;

final class TestOkClickListener implements View.OnClickListener {
	final Test activity;

	TestOkClickListener(Test instance) {
		activity = instance;
	}

	public final void onClick(View view) {
		Log.i(Test.logTag, "on click OK");
		if (this.activity.fittingView.isAllLoaded()) {
			Intent intent;
			try {
				intent = new Intent(this.activity, ShareActivity.class);
				String path = Test.saveImage(activity);
				intent.putExtra("ImagePath", path);
				Log.i(Test.logTag, path);
				this.activity.startActivity(intent);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Test.showSavedDialog(activity);
		}
	}
}
