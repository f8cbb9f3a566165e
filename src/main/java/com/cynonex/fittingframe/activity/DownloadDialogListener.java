/*
 * Dialog button handler that asks the held ShareActivity to open a fixed download address in
 * whatever app handles viewing it.
 */
package com.cynonex.fittingframe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadDialogListener implements
		DialogInterface.OnClickListener {
	final ShareActivity activity;

	DownloadDialogListener(ShareActivity instance) {
		activity = instance;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		Uri uri = Uri
				.parse("https://www.app-store.example/app_latest.apk");
		// ACTION_VIEW with an https Uri lets the system pick a browser or other viewer; with none
		// installed, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
