package com.cynonex.comm;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Watches the network: while connected (on wifi, or on mobile when mobileAllowed) the queued
 * analytics hits go out at once, again after connectDelay and then every periodInterval.
 */
public class AppInitializer {
	static boolean mobileAllowed = false;
	static final Handler handler = new Handler(Looper.getMainLooper());
	static long connectDelay = 10 * 1000;
	static long periodInterval = 30 * 60 * 1000;

	final Runnable task;

	public AppInitializer(Application application) {
		task = new PeriodicTask(this);
		application.registerReceiver(new NetworkChangeReceiver(this),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	// Sends the analytics hits that the screens queued
	static void dispatch(AppInitializer initializer) {
		EasyTracker.getInstance().dispatch();
	}
}
