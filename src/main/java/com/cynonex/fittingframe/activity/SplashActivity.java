/*
 * Shows the splash layout for one second, then hands off to SplashToGuideRunnable on the first
 * launch or to SplashToMainRunnable on every later launch.
 */
package com.cynonex.fittingframe.activity;

import android.os.Bundle;
import android.os.Handler;

import com.google.analytics.tracking.android.TrackedActivity;
import com.cynonex.comm.AppInitializer;
import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;

public class SplashActivity extends TrackedActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		new AppInitializer(getApplication());

		if(MainApp.launchState.isStartFirstTime()) {
			// The first-start flag is saved before the delayed hand-off, so only the first launch
			// takes the guide branch.
			MainApp.launchState.saveStartFirstTime();
			// 1 * 1000 milliseconds is a one-second delay.
			new Handler().postDelayed(new SplashToGuideRunnable(this),1 * 1000);
		}else {
			new Handler().postDelayed(new SplashToMainRunnable(this),1 * 1000);
		}
	}


}
