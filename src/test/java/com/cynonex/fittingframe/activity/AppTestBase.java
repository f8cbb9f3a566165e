package com.cynonex.fittingframe.activity;

import android.app.Activity;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;

/** Gives each test a fresh image loader, as MainApp sets it up on each start. */
public abstract class AppTestBase {
	@After
	public void destroyImageLoader() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
