/*
 * Shows the help activity's progress bar while a WebView page loads and hides it once progress
 * reaches 100.
 */
package com.cynonex.fittingframe.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HelpWebChromeClient extends WebChromeClient {
	HelpWebChromeClient(HelpActivity activity) {
		this.activity = activity;
	}

	final HelpActivity activity;

	@Override
	public final void onProgressChanged(WebView webView, int progress) {
		// The bar is made visible on every update, so a new page load shows it again after an
		// earlier hide.
		activity.progressBar.setVisibility(View.VISIBLE);
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
