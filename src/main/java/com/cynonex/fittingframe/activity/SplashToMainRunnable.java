/*
 * Delayed-task body that opens MainActivity and then finishes SplashActivity, so Back cannot
 * return to the splash.
 */
package com.cynonex.fittingframe.activity;

import android.content.Intent;

final class SplashToMainRunnable implements Runnable {
	final SplashActivity activity;

	SplashToMainRunnable(SplashActivity instance) {
		activity = instance;
	}

	public final void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
