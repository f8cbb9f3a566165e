package com.cynonex.fittingframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.gesture.ShapeFitView;
import com.cynonex.fittingframe.model.Outline;

import java.io.File;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		final Drawable[] placeholders = new Drawable[frames];
		for (int i = 0; i < frames; i++) {
			views[i] = (ShapeFitView) mask.fittingView.getChildAt(i);
			placeholders[i] = views[i].getDrawable();
		}

		Point point = PhotoEditTest.centerOf((Outline) mask.model.getFrames().get(2));
		mask.fittingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
		File photo = writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"), 40, 30);
		mask.onActivityResult(12288, Activity.RESULT_OK, albumResult(photo));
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
}
