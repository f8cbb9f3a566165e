/*
 * Tests the Test masking screen. A tapped frame takes an album picture while the others keep their
 * placeholders, and OK saves the result as a PNG for ShareActivity. In the captured image, frames
 * of mixed shapes show no red at their centres.
 */
package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.cynonex.fittingframe.MainApp;
import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.gesture.ShapeFitView;
import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Template;

import java.io.File;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MaskTest extends AppTestBase {

	@org.junit.Test
	public void framesTakeTappedPictureAndOkSavesForShare() throws Exception {
		Intent intent = templateIntent(Test.class, "model_4b.json");
		final Test mask = Robolectric.buildActivity(Test.class, intent).setup().get();
		idle();
		int frames = mask.model.getFrames().size();
		assertEquals(frames, mask.fittingView.getChildCount());
		final ShapeFitView[] views = new ShapeFitView[frames];
		// Keeps each frame's placeholder drawable so that a later change can be told apart by
		// identity.
		final Drawable[] placeholders = new Drawable[frames];
		for (int i = 0; i < frames; i++) {
			views[i] = (ShapeFitView) mask.fittingView.getChildAt(i);
			placeholders[i] = views[i].getDrawable();
		}

		Point point = PhotoEditTest.centerOf((Outline) mask.model.getFrames().get(2));
		tap(mask.fittingView, point.x, point.y);
		File photo = writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"), 40, 30);
		// Delivers the album result straight to onActivityResult with 12288, the code the chooser
		// uses for the album.
		mask.onActivityResult(12288, Activity.RESULT_OK, albumResult(photo));
		// The picture arrives through work handed back from other threads, so the test waits until
		// frame 2's drawable is replaced.
		waitFor(() -> views[2].getDrawable() != placeholders[2]);
		for (int i = 0; i < frames; i++) {
			if (i != 2) {
				assertSame(placeholders[i], views[i].getDrawable());
			}
		}
		assertNotSame(placeholders[2], views[2].getDrawable());

		mask.findViewById(R.id.btn_ok).performClick();
		Intent share = shadowOf(mask).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertSavedPng(share);
	}

	@org.junit.Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void polygonAfterCircleIsCutOutOfTheOverlay() throws Exception {
		// A circle centred at (160,130) with radius 100 spans y 30 to 230, and the rectangle below
		// it spans 245 to 470, so the two frames never overlap.
		Template template = Template.fromJson(new JSONObject("{\"id\":\"mixed\",\"count\":2,\"frames\":["
				+ "{\"type\":1,\"center\":{\"x\":160,\"y\":130},\"radius\":100},"
				+ "{\"type\":0,\"path\":[{\"x\":10,\"y\":245},{\"x\":310,\"y\":245},{\"x\":310,\"y\":470},{\"x\":10,\"y\":470}]}]}"));
		Intent intent = new Intent(MainApp.instance, Test.class).putExtra("Model", template);
		Test mask = Robolectric.buildActivity(Test.class, intent).setup().get();
		idle();
		// Native graphics make captureBitmap render real pixels.
		Bitmap shown = mask.fittingView.captureBitmap();
		Point circle = PhotoEditTest.centerOf((Outline) mask.model.getFrames().get(0));
		// The rectangle's mean point is (160, 357): x averages 10 and 310, and y averages 245 and
		// 470 to 357.5, which is truncated.
		Point polygon = PhotoEditTest.centerOf((Outline) mask.model.getFrames().get(1));
		// Neither centre may be red; this is checked for the polygon that follows the circle as
		// well as for the circle itself.
		assertNotEquals(Color.RED, shown.getPixel(circle.x, circle.y));
		assertNotEquals(Color.RED, shown.getPixel(polygon.x, polygon.y));
	}
}
