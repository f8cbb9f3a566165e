/*
 * A Runnable that dispatches for its owner, removes pending posts of the owner's task, then
 * reposts itself after periodInterval.
 */
package com.cynonex.comm;

final class PeriodicTask implements Runnable {

	final AppInitializer owner;

	PeriodicTask(AppInitializer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AppInitializer.dispatch(this.owner);
		AppInitializer.handler.removeCallbacks(this.owner.task);
		AppInitializer.handler.postDelayed(this, AppInitializer.periodInterval);
	}
}
