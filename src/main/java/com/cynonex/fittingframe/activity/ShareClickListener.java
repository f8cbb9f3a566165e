/*
 * Share button handler. When an image path exists, it logs an analytics event, then searches the
 * apps that accept a plain-text ACTION_SEND for one fixed package. If it finds that package, it
 * sends the image file's URI as text to it through a chooser. When no installed app matches,
 * ShareActivity is asked to show its install dialog.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Iterator;
import java.util.List;

final class ShareClickListener implements
		View.OnClickListener {
	final ShareActivity activity;

	ShareClickListener(ShareActivity instance) {
		activity = instance;
	}

	public final void onClick(View view) {
		Log.i("info", "share on click");
		// With no image path there is nothing to share, so the click returns before any event is
		// tracked.
		if ((activity.imagePath == null) || ("".equals(activity.imagePath)))
			return;
		EasyTracker tracker = EasyTracker.getTracker();
		tracker.trackEvent("preview", "share_preview_page",
				"preview_share_to_fq_clicked", 1L);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// The file URI is sent as plain text rather than as a stream attachment, so the receiver
		// gets a file: URI string.
		intent.putExtra(Intent.EXTRA_TEXT,
				activity.imageFile.toURI().toString());
		intent.setType("text/plain");
		List<ResolveInfo> resolveInfos = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		Log.d("FittingFrame", "file path:"
				+ activity.imageFile.toURI().toString());
		Iterator<ResolveInfo> iterator = resolveInfos.iterator();
		boolean fqFound = false;
		// The loop stops at the first match. setPackage pins the intent to that package, so the
		// chooser lists only that app's matching activities.
		while (true) {
			if (!iterator.hasNext())
				break;
			ResolveInfo resolveInfo = iterator.next();
			Log.i("info", resolveInfo.activityInfo.packageName);
			// The package name is lower-cased and then compared without case, so any casing of the
			// name matches.
			if (!"com.cynonex.fittingqueen".equalsIgnoreCase(resolveInfo.activityInfo.packageName.toLowerCase()))
				continue;
			intent.setPackage(resolveInfo.activityInfo.packageName);
			activity.startActivity(Intent.createChooser(intent,
					"Share images to.."));
			fqFound = true;
			break;
		}
		
		if(!fqFound)
		{

			activity.showInstallDialog();
		}
		
	}
}
