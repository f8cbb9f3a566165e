// Stand-in for Google Analytics v2's EasyTracker, which no registry serves: only the members that
// the app calls. Hits are queued in memory; dispatch() writes them to the log and empties the queue.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker instance = new EasyTracker();
	private final ArrayList<String> hits = new ArrayList<String>();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static EasyTracker getTracker() {
		return instance;
	}

	public void activityStart(Activity activity) {
		trackView(activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}

	public synchronized void trackView(String view) {
		hits.add("view " + view);
	}

	public synchronized void trackEvent(String category, String action, String label, Long value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized void dispatch() {
		for (String hit : hits) {
			Log.i(TAG, "dispatch " + hit);
		}
		hits.clear();
	}
}
