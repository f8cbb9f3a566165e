/*
 * Tests Template and Outline JSON parsing and Outline.scale as plain JVM code. Absent keys and a
 * null object read as zero, an empty string or an empty list. Scaling maps coordinates from a
 * 320x480 reference into the given size.
 */
package com.cynonex.fittingframe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class ModelJsonTest {

	@Test
	public void missingKeysReadAsDefaults() throws Exception {
		Template template = Template.fromJson(new JSONObject());
		assertEquals("", template.getId());
		assertEquals(0, template.getCount());
		assertTrue(template.getFrames().isEmpty());

		Outline empty = Outline.fromJson(null);
		assertEquals(0, empty.getType());
		assertTrue(empty.getPath().isEmpty());

		// A centre holding only y still parses, with the missing x and radius read as 0.
		Outline circle = Outline.fromJson(new JSONObject("{\"type\":1,\"center\":{\"y\":7}}"));
		assertEquals(0f, circle.getCenter().getX(), 0f);
		assertEquals(7f, circle.getCenter().getY(), 0f);
		assertEquals(0f, circle.getRadius(), 0f);
	}

	@Test
	public void scaleMapsReferenceScreenInPlaceAndCircleRadiusByWidth() throws Exception {
		Outline polygon = Outline.fromJson(new JSONObject("{\"path\":[{\"x\":160,\"y\":240}]}"));
		// scale returns the same object, so it mutates the outline instead of copying it.
		assertSame(polygon, Outline.scale(polygon, 640, 960));
		Point2 point = (Point2) polygon.getPath().get(0);
		// 640x960 doubles both axes of the reference, so (160,240) becomes (320,480).
		assertEquals(320f, point.getX(), 0f);
		assertEquals(480f, point.getY(), 0f);

		Outline circle = Outline.fromJson(new JSONObject("{\"type\":1,\"center\":{\"x\":160,\"y\":240},\"radius\":50}"));
		// A height of 480 gives factor 1 and leaves y at 240, while the radius follows the width
		// factor of 2 and goes from 50 to 100.
		Outline.scale(circle, 640, 480);
		assertEquals(320f, circle.getCenter().getX(), 0f);
		assertEquals(240f, circle.getCenter().getY(), 0f);
		assertEquals(100f, circle.getRadius(), 0f);
	}
}
