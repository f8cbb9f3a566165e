/*
 * Tests the launch path: SplashActivity opens GuideActivity on the first start and MainActivity
 * afterwards, with the first-start flag kept in MainApp.launchState between launches.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cynonex.fittingframe.MainApp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	/** Starts SplashActivity as the launcher does and returns the screen that it opens. */
	static Activity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(MainApp.instance, SplashActivity.class);
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// The splash starts nothing at once; only after a second of looper time has it started the
		// next screen.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
		System.out.println("Started " + screen.getClass().getSimpleName());
		return screen;
	}

	@Test
	public void firstStartOpensGuideThenMain() {
		// The first launch clears the flag, so the second launch in the same test goes straight to
		// MainActivity.
		assertEquals(GuideActivity.class, launch().getClass());
		assertFalse(MainApp.launchState.isStartFirstTime());
		assertEquals(MainActivity.class, launch().getClass());
	}
}
