/*
 * Checks that queued analytics hits go out only over wifi while mobileAllowed is false, and that
 * AppInitializer's periodic task is posted on connect and removed on disconnect.
 */
package com.cynonex.comm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cynonex.fittingframe.activity.AppTestBase;
import com.cynonex.fittingframe.activity.SplashActivity;
import com.google.analytics.tracking.android.EasyTracker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkWatchTest extends AppTestBase {

	static void broadcast(int type, String typeName, boolean connected) {
		// The shadow factory takes no type name, so it is set by reflection to match the type.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		// Runs the receiver, and anything it posts to the main handler, before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean dispatched(String hit) {
		// A hit counts as sent when the tracker has logged "dispatch " followed by the hit under
		// its tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
			if (item.msg.equals("dispatch " + hit)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void wifiDispatchesQueuedHitsAndRepeatsUntilDisconnect() {
		// Starting the app builds the AppInitializer whose receiver is then found among the
		// registered receivers, which gives access to its task.
		Robolectric.buildActivity(SplashActivity.class).setup();
		AppInitializer owner = null;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
			if (receiver instanceof NetworkChangeReceiver) {
				owner = ((NetworkChangeReceiver) receiver).owner;
			}
		}

		// Mobile is ignored while mobileAllowed is false: the splash view stays queued and nothing
		// is scheduled.
		broadcast(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
		assertFalse(dispatched("view SplashActivity"));
		assertFalse(AppInitializer.handler.hasCallbacks(owner.task));

		broadcast(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		assertTrue(dispatched("view SplashActivity"));
		assertTrue(AppInitializer.handler.hasCallbacks(owner.task));

		EasyTracker.getTracker().trackView("later");
		// Moving the clock by connectDelay runs the task, which must send the new hit and leave
		// the task queued for the next round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppInitializer.connectDelay));
		assertTrue(dispatched("view later"));
		assertTrue(AppInitializer.handler.hasCallbacks(owner.task));

		// Losing wifi must take the pending task off the handler.
		broadcast(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		assertFalse(AppInitializer.handler.hasCallbacks(owner.task));
	}
}
