/*
 * Handles network-change broadcasts by dispatching to the owner and posting its task on
 * AppInitializer's shared handler, or by removing that task.
 */
package com.cynonex.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {

	final AppInitializer owner;

	NetworkChangeReceiver(AppInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
		// Any connection type other than MOBILE, compared ignoring case, counts as wifi.
		boolean wifi = !networkInfo.getTypeName().equalsIgnoreCase("MOBILE");
		if (networkInfo.isConnected()) {
			if (AppInitializer.mobileAllowed || wifi) {
				AppInitializer.dispatch(this.owner);
				AppInitializer.handler.postDelayed(this.owner.task,
						AppInitializer.connectDelay);

				return;
			}
		}

		// Reached when disconnected, or when on mobile data while mobileAllowed is false.
		AppInitializer.handler.removeCallbacks(this.owner.task);
	}
}
