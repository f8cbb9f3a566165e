/*
 * Drives the photo editor's OK button on a template with frames. With the frames still empty, it
 * must show a prompt and start nothing. Once every frame holds a bitmap, it must write a PNG and
 * then start ShareActivity with that path. The test polls with waitFor for the started activity
 * instead of expecting it at once.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.gesture.ModelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SaveTest extends AppTestBase {

	@Test
	public void okAsksForEveryFrameThenSavesPngAndOpensShare() throws Exception {
		final PhotoEditActivity edit = PhotoEditTest.openEditor(templateIntent(PhotoEditActivity.class, "model_2b.json"));
		edit.findViewById(R.id.btn_ok).performClick();
		// The first click, made before any frame is filled, shows the edit_ok message as a dialog
		// instead of saving.
		assertEquals(edit.getString(R.string.edit_ok), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(null, shadowOf(edit).getNextStartedActivity());

		// Gives each frame a 20x20 bitmap so none is empty; the cast assumes every canvas child is
		// a ModelItemView and throws otherwise.
		for (int i = 0; i < edit.canvas.getChildCount(); i++) {
			((ModelItemView) edit.canvas.getChildAt(i)).setBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		}
		edit.findViewById(R.id.btn_ok).performClick();
		// A one-element array lets the lambda store the intent it finds, since a captured local
		// must be effectively final.
		final Intent[] share = new Intent[1];
		// The assignment inside the condition keeps the first non-null intent;
		// getNextStartedActivity removes it from the queue, so a later call would not see it
		// again.
		waitFor(() -> (share[0] = shadowOf(edit).getNextStartedActivity()) != null);
		assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
		assertSavedPng(share[0]);
		// The extra must equal the path the editor recorded, tying the shared image to the file
		// that was written.
		assertEquals(edit.photoFilePath, share[0].getStringExtra("ImagePath"));
	}
}
