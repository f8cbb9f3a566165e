/*
 * Hooks into the help WebView: each finished page's title is copied into the activity's title
 * view.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
	HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	final HelpActivity activity;

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.titleView.setText(view.getTitle());
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A link ending in .apk goes to the system as an ACTION_VIEW intent, and returning true
		// stops the WebView loading it; every other URL returns false and loads normally.
		if (url.endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
			return true;
		}

		return false;
	}
}
