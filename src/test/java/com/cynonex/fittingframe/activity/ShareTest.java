/*
 * Exercises ShareActivity's actions on a 32x48 PNG written to the cache directory. These are
 * saving to the media store, and sharing to a companion package both with and without a handler
 * for plain-text sends. openShare passes the file through the ImagePath extra and runs the
 * activity through setup. confirm clicks a button, checks the dialog text, accepts it and idles
 * the main looper so the accepted action runs before the caller asserts.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {

	static ShareActivity openShare() throws Exception {
		File image = writePng(new File(MainApp.cacheDirectory, "result.png"), 32, 48);
		Intent intent = new Intent(MainApp.instance, ShareActivity.class).putExtra("ImagePath", image.getAbsolutePath());
		// setup() takes the activity through create, start and resume, so its buttons are ready to
		// click.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/**
	 * The dialog is returned for further checks; this relies on the click opening a new alert,
	 * otherwise getLatestAlertDialog returns an earlier one.
	 */
	static AlertDialog confirm(ShareActivity share, int button, int message) {
		share.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(share.getString(message), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Without idling, work posted by the positive button would not yet have run when the
		// caller asserts.
		idle();
		return dialog;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void saveInsertsIntoAlbumAndTellsUser() throws Exception {
		ShareActivity share = openShare();
		confirm(share, R.id.share_save_local, R.string.whether_save);
		// The first recorded insert must target external images, showing that the picture went to
		// the shared album.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(share.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals(share.getString(R.string.share_save_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWithoutCompanionOffersDownload() throws Exception {
		ShareActivity share = openShare();
		// With no handler registered for a plain-text send, accepting the install prompt opens a
		// download page through ACTION_VIEW.
		confirm(share, R.id.share_to_fittingqueen, R.string.share_install_fittingqueen);
		Intent download = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://www.app-store.example/app_latest.apk", download.getDataString());
	}

	@Test
	public void shareWithCompanionOpensChooserForIt() throws Exception {
		ShareActivity share = openShare();
		ResolveInfo companion = new ResolveInfo();
		companion.activityInfo = new ActivityInfo();
		companion.activityInfo.packageName = "com.cynonex.fittingqueen";
		companion.activityInfo.name = "Share";
		// Registering a resolver for a text/plain send makes the companion look installed, so the
		// click skips the prompt and goes straight to a chooser.
		shadowOf(share.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), companion);

		share.findViewById(R.id.share_to_fittingqueen).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT; that intent is pinned to the
		// companion package and carries the image file's URI as text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.cynonex.fittingqueen", send.getPackage());
		assertEquals(share.imageFile.toURI().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
