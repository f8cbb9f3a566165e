/*
 * Listener for the button of Test.showSavedDialog; its onClick is empty, so pressing OK only
 * closes the dialog.
 */
package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;

final class TestEditDialogListener implements DialogInterface.OnClickListener {
	TestEditDialogListener(Test activity) {
		this.activity = activity;
	}

	final Test activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
