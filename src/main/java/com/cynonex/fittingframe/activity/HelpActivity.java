/*
 * Shows the help page, whose URL comes from a string resource, in a WebView with JavaScript
 * enabled, next to a back button. The title view and progress bar are package-visible, unlike
 * webView and backButton, and the chrome and view clients both receive this activity.
 */
package com.cynonex.fittingframe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.TrackedActivity;
import com.cynonex.fittingframe.R;

public class HelpActivity extends TrackedActivity {
	private WebView webView;
	private Button backButton = null;
    TextView titleView;
	ProgressBar progressBar = null;
	
	/**
	 * Lint's JavaScript warning is suppressed because of the setJavaScriptEnabled(true) call
	 * below.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		titleView = (TextView)findViewById(R.id.help_title);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		backButton = (Button)findViewById(R.id.help_btn_back);
		backButton.setOnClickListener(new HelpBackClickListener(this));
		webView = (WebView)findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Both clients are set before loadUrl, so the first page load already goes through them.
		webView.setWebChromeClient(new HelpWebChromeClient(this));
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl(getResources().getString(R.string.help_url));
		
	}
	
	

}
