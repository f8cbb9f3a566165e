/*
 * Tests PhotoEditActivity end to end: opening a template from the gallery, choosing album or
 * camera for a tapped frame, filling only that frame, finishing without a template, and sizing the
 * canvas. The helpers tap a frame's centre, answer the two-item chooser and wait for the loaded
 * picture.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.gesture.ModelItemView;
import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Point2;
import com.cynonex.fittingframe.model.Template;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest extends AppTestBase {

	static PhotoEditActivity openEditor(Intent intent) {
		PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
		idle();
		return edit;
	}

	/** A point inside the (scaled) frame: a polygon's mean point or a circle's centre. */
	static Point centerOf(Outline outline) {
		// Any type but 0 uses its centre point.
		if (outline.getType() != 0) {
			return new Point((int) outline.getCenter().getX(), (int) outline.getCenter().getY());
		}
		float x = 0, y = 0;
		ArrayList path = outline.getPath();
		for (Object point : path) {
			x += ((Point2) point).getX();
			y += ((Point2) point).getY();
		}
		// The mean of the vertices, cut to whole pixels; corners (0,0), (10,0), (10,10) and (0,10)
		// give (5,5).
		return new Point((int) (x / path.size()), (int) (y / path.size()));
	}

	/** Taps frame i of the editor and picks the chooser's item; returns the request it started. */
	static ShadowActivity.IntentForResult pickFor(PhotoEditActivity edit, int frame, int item) {
		Point point = centerOf((Outline) edit.model.getFrames().get(frame));
		tap(edit.canvas, point.x, point.y);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser must offer exactly two items: 0 takes a photo and 1 picks from the album.
		assertEquals(2, shadowOf(chooser).getItems().length);
		shadowOf(chooser).clickOnItem(item);
		return shadowOf(edit).getNextStartedActivityForResult();
	}

	/** Waits until the frame under the point holds a picture and checks that no other does. */
	static void assertOnlyFrameFilled(PhotoEditActivity edit, int frame) throws Exception {
		final Point point = centerOf((Outline) edit.model.getFrames().get(frame));
		final PhotoEditActivity screen = edit;
		waitFor(() -> {
			for (int i = 0; i < screen.canvas.getChildCount(); i++) {
				ModelItemView item = (ModelItemView) screen.canvas.getChildAt(i);
				// The first child containing the point decides, and the wait ends only once that
				// child holds an image.
				if (item.contains(point)) {
					return item.hasImage();
				}
			}
			return false;
		});
		int filled = 0;
		for (int i = 0; i < edit.canvas.getChildCount(); i++) {
			filled += ((ModelItemView) edit.canvas.getChildAt(i)).hasImage() ? 1 : 0;
		}
		// Exactly one frame may hold a picture, so the photo went to the tapped frame alone.
		assertEquals(1, filled);
	}

	@Test
	public void thumbnailOpensTemplateAndAlbumPhotoFillsTappedFrame() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		GridView grid = (GridView) main.findViewById(R.id.thumbGridView);
		// Clicking the second thumbnail must open the editor with that template in the Model
		// extra.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), open.getComponent().getClassName());
		Template template = (Template) open.getSerializableExtra("Model");
		assertEquals(((Template) grid.getAdapter().getItem(1)).getId(), template.getId());

		PhotoEditActivity edit = openEditor(open);
		// The editor builds one child view per frame.
		assertEquals(template.getFrames().size(), edit.canvas.getChildCount());

		ShadowActivity.IntentForResult pick = pickFor(edit, 1, 1);
		assertEquals(12288, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		File photo = writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"), 40, 30);
		// receiveResult matches the result to the pending request, so onActivityResult sees code
		// 12288.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, albumResult(photo));
		assertOnlyFrameFilled(edit, 1);
	}

	@Test
	public void cameraPhotoFillsTappedFrame() throws Exception {
		PhotoEditActivity edit = openEditor(templateIntent(PhotoEditActivity.class, "model_3a.json"));
		// Registers the fake provider under the media authority so that the platform's scanner
		// call is answered with SCANNED.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		ShadowActivity.IntentForResult capture = pickFor(edit, 0, 0);
		assertEquals(12289, capture.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File photo = edit.photoFile;
		// The listener names the file after the current time in milliseconds, with a .jpg ending,
		// inside MainApp.cacheDirectory.
		assertEquals(MainApp.cacheDirectory, photo.getParentFile());
		assertTrue(photo.getName().endsWith(".jpg"));
		// The platform creates the output file that the intent names, then hands on its content uri.
		assertTrue(photo.exists());
		assertEquals(Photos.SCANNED, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// Writes a 30 by 40 PNG into the named file, where the camera would write its photo; no
		// data intent follows, so the editor must read photoFile.
		writePng(photo, 30, 40);
		shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertOnlyFrameFilled(edit, 0);
	}

	@Test
	public void finishesWithoutModel() {
		// Without the Model extra the editor must finish at once.
		assertTrue(Robolectric.buildActivity(PhotoEditActivity.class).setup().get().isFinishing());
	}

	@Test
	public void canvasIsLargest320By480BoxOfTheRoot() {
		// A tall screen and a wide screen in dp; setQualifiers stays in effect for the rest of the
		// test.
		for (String qualifiers : new String[] { "w320dp-h700dp", "w600dp-h400dp" }) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			PhotoEditActivity edit = openEditor(templateIntent(PhotoEditActivity.class, "model_2a.json"));
			View root = (View) edit.rootView.getParent();
			int width = edit.canvas.getWidth();
			int height = edit.canvas.getHeight();
			// Dividing by 480 gives |width - height * 2/3| <= 1, so the canvas is 320:480 to
			// within a pixel; a root 320 wide and at least 480 tall yields 320 by 480.
			assertTrue(Math.abs(width * 480 - height * 320) <= 480);
			// The canvas fills the root along one side and fits inside it along both.
			assertTrue(width == root.getWidth() || height == root.getHeight());
			assertTrue(width <= root.getWidth() && height <= root.getHeight());
		}
	}
}
