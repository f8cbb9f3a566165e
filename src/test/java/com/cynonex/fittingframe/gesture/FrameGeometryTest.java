/*
 * Checks the two frame views against outlines parsed from JSON: hit testing on a right triangle
 * and on a circle, then how ShapeFitView scales a picture into a circular frame. ModelItemView and
 * ShapeFitView are built from the same Outline and an empty Template, so their hit tests must
 * agree.
 */
package com.cynonex.fittingframe.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;

import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Template;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameGeometryTest {
	/**
	 * A right triangle with both legs 100 long; its hypotenuse runs from (100,0) to (0,100).
	 */
	static final String TRIANGLE = "{\"path\":[{\"x\":0,\"y\":0},{\"x\":100,\"y\":0},{\"x\":0,\"y\":100}]}";
	/**
	 * Type 1 marks a circle centred at (100,100) with radius 40, so its bounding box spans 60 to
	 * 140 on each axis.
	 */
	static final String CIRCLE = "{\"type\":1,\"center\":{\"x\":100,\"y\":100},\"radius\":40}";

	@Test
	public void framesHitOnlyInsideTheirPolygonOrCircle() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (String json : new String[] { TRIANGLE, CIRCLE }) {
			Outline outline = Outline.fromJson(new JSONObject(json));
			ModelItemView item = new ModelItemView(context, outline, new Template());
			ShapeFitView shape = new ShapeFitView(context, outline, new Template());
			boolean circle = outline.getType() != 0;
			// Inside the shape, then inside its bounding box but outside the shape.
			Point inside = circle ? new Point(130, 100) : new Point(20, 20);
			// (80,80) has x+y=160, beyond the hypotenuse, and (65,65) is about 49.5 from the
			// centre, past radius 40, yet both lie in their boxes; (130,100) is 30 from the
			// centre.
			Point corner = circle ? new Point(65, 65) : new Point(80, 80);
			assertTrue(item.contains(inside) && shape.containsPoint(inside));
			assertFalse(item.contains(corner) || shape.containsPoint(corner));
		}
	}

	@Test
	public void pictureCoversFrameKeepingAspectCentredOnFrame() throws Exception {
		ShapeFitView shape = new ShapeFitView(RuntimeEnvironment.getApplication(),
				Outline.fromJson(new JSONObject(CIRCLE)), new Template());
		assertFalse(shape.hasDrawable());
		shape.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		assertTrue(shape.hasDrawable());
		shape.layout(0, 0, 320, 480);
		RectF shown = new RectF(0, 0, 200, 100);
		shape.getImageMatrix().mapRect(shown);
		// Cover scaling takes max(80/200, 80/100)=0.8, turning 200x100 into 160x80, and centres it
		// on (100,100): left 20, top 60, right 180, bottom 140, so the height fits the circle's
		// box exactly and the width overflows it.
		assertEquals(new RectF(20, 60, 180, 140), shown);
	}
}
