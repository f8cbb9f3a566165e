/*
 * Button handler for a ShareActivity dialog; its onClick runs no code, and the stored activity is
 * never read.
 */
package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements
		DialogInterface.OnClickListener {
	final ShareActivity activity;

	DialogCancelListener(ShareActivity instance) {
		activity = instance;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
