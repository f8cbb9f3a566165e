/*
 * MaskCallback that TestLayoutRunnable registers on the fitting view; it keeps the runnable and
 * declares no methods.
 */
package com.cynonex.fittingframe.activity;

import com.cynonex.fittingframe.gesture.MaskCallback;

final class TestFittingViewCallback implements MaskCallback {
	TestFittingViewCallback(TestLayoutRunnable parent) {
		this.parent = parent;
	}

	final TestLayoutRunnable parent;

}
