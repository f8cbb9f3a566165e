/*
 * Helpers shared by the activity tests. They drive the main looper, tap views, write PNG files and
 * build template intents. They also fake the album's content provider, so a picked photo resolves
 * to a real file.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.cynonex.comm.BitmapHelper;
import com.cynonex.comm.FrameLoader;
import com.cynonex.fittingframe.MainApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;

/** Gives each test a fresh image loader, as MainApp sets it up on each start, and shared steps. */
public abstract class AppTestBase {
	@After
	public void destroyImageLoader() {
		// The guard skips tests that never started the app, so destroy runs only on a loader that
		// was set up.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Turns a started intent back into its activity class so Robolectric can build that
			// screen; a missing class fails the test.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		// Runs every task now due on the main looper without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for work that other threads hand back. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 500 rounds of idle, check and a 10 ms sleep, so roughly five seconds pass before
		// it gives up.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 ms apart, form a tap; idling afterwards runs the
		// click that View posts on the up event.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static File writePng(File file, int width, int height) throws IOException {
		// An empty ARGB_8888 bitmap of the given size; the file is returned for chaining.
		BitmapHelper.saveBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), file);
		return file;
	}

	static Intent templateIntent(Class<? extends Activity> screen, String template) {
		// The screens read the template from the Model extra; the name given here is passed to
		// FrameLoader.loadFrameConfig.
		return new Intent(MainApp.instance, screen).putExtra("Model", FrameLoader.loadFrameConfig(template));
	}

	/** An album pick result: a content uri whose DATA column names the file. */
	static Intent albumResult(File photo) {
		// The path is set before the provider is registered, and being static it stays until the
		// next call replaces it.
		Photos.path = photo.getAbsolutePath();
		Robolectric.setupContentProvider(Photos.class, "photos");
		return new Intent().setData(Uri.parse("content://photos/1"));
	}

	static boolean isPng(File file) throws IOException {
		byte[] head = new byte[4];
		java.io.FileInputStream in = new java.io.FileInputStream(file);
		in.read(head);
		in.close();
		// Compares the first four bytes with the start of the PNG signature.
		return head[0] == (byte) 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
	}

	static void assertSavedPng(Intent share) throws IOException {
		File saved = new File(share.getStringExtra("ImagePath"));
		assertTrue(saved.getName().endsWith(".png"));
		// The ImagePath extra must name a PNG file directly inside MainApp.cacheDirectory, judged
		// by its contents and not only by its name.
		assertTrue(saved.getParentFile().equals(MainApp.cacheDirectory) && isPng(saved));
	}

	public static class Photos extends ContentProvider {
		static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers any query, whatever its uri or projection, with one row whose DATA column
			// holds path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/** The media scanner, which the platform asks for a content uri of the camera's output file. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Any method name gets the same reply: SCANNED under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
