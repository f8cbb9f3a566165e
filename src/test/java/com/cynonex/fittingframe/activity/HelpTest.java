/*
 * Tests HelpActivity's web view. The help page is loaded from the app's assets, and the title and
 * progress bar follow page loading. An apk link is handed to another app, while the help page
 * stays in the view.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynonex.fittingframe.R;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppTestBase {

	@Test
	public void loadsHelpPageFollowsItsTitleAndHandsApkLinksOn() throws Exception {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		WebView webView = (WebView) help.findViewById(R.id.webView);
		String url = help.getString(R.string.help_url);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		// Strips the asset url prefix to open the same file from assets; the \A delimiter makes
		// Scanner return the whole stream as one token.
		String page = new Scanner(help.getAssets().open(url.replace("file:///android_asset/", "")), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("<title>"));

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Full progress and a finished load must copy the page title into titleView and hide the
		// progress bar.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		client.onPageFinished(webView, url);
		assertEquals(webView.getTitle(), help.titleView.getText().toString());
		assertEquals(View.GONE, help.progressBar.getVisibility());

		// Returning false keeps the help url inside the web view with no activity started; the apk
		// link returns true and goes out as an ACTION_VIEW intent with the same data.
		assertFalse(client.shouldOverrideUrlLoading(webView, url));
		assertNull(shadowOf(help).getNextStartedActivity());
		String apk = "https://www.app-store.example/app_latest.apk";
		assertTrue(client.shouldOverrideUrlLoading(webView, apk));
		Intent view = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(apk, view.getDataString());
	}
}
