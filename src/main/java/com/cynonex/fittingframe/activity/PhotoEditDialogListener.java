/*
 * Dialog button listener for the photo edit screen; its onClick is empty, so a press has no effect
 * beyond the dialog's own handling.
 */
package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;

final class PhotoEditDialogListener implements DialogInterface.OnClickListener {
	PhotoEditDialogListener(PhotoEditActivity activity) {
		this.activity = activity;
	}

	final PhotoEditActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
