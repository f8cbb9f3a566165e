/*
 * Delayed-task body that moves from SplashActivity to GuideActivity. Finishing the splash
 * afterwards keeps Back from returning to it.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;

final class SplashToGuideRunnable implements Runnable {
	final SplashActivity activity;

	SplashToGuideRunnable(SplashActivity instance) {
		activity = instance;
	}

	public final void run() {
		Intent intent = new Intent(activity, GuideActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
