/*
 * Describes one frame outline in a 320x480 reference space. Type 0 is a polygon given by a path of
 * Point2, and any other type is a circle given by a center and a radius. fromJson fills in only
 * the fields for its type, and scale maps them in place to a target size.
 */
package com.cynonex.fittingframe.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Outline implements Serializable{
	private static float referenceWidth = 320;
	private static float referenceHeight = 480;
	private int type = 0;
	private ArrayList path = new ArrayList();
	private Point2 center = new Point2();
	private float radius = 0;

	/**
	 * The outline is changed in place and the same object is returned, so scaling it twice applies
	 * the factor twice. For example, with a new size of 640x960, the point (160,240) becomes
	 * (320,480).
	 */
	public static Outline scale(Outline outline, int newWidth ,int newHeight) {
		if (outline.type == 0) {
			ArrayList pathData = outline.path;
			
			for (int i = 0; i < pathData.size(); i++) {
				Point2 point = (Point2) pathData.get(i);
				point.setX(newWidth * point.getX() / referenceWidth);
				point.setY(newHeight * point.getY() / referenceHeight);
			}
			
		} else  {
			Point2 point = outline.center;
			point.setX(newWidth * point.getX() / referenceWidth);
			point.setY(newHeight * point.getY() / referenceHeight);
			// The radius is scaled by width alone; for example, a radius of 40 at width 640
			// becomes 80.
			outline.radius = newWidth * outline.radius / referenceWidth;
		}
		
		return outline;
	}
	
	/**
	 * A null object yields a type 0 outline with an empty path.
	 */
	public static Outline fromJson(JSONObject object) {
		Outline outline = new Outline();
		if (object != null) {
			outline.type = object.optInt("type");
			if (outline.type == 0) {
				ArrayList path = new ArrayList();
				JSONArray jsonArray = object.optJSONArray("path");
				if ( jsonArray != null ) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject point = jsonArray.optJSONObject(i);
						path.add(Point2.fromJson(point));
					}
				}
				outline.path = path;
			} else {
				JSONObject jsonObject = object.optJSONObject("center");
				outline.center = Point2.fromJson(jsonObject);
				// A missing radius becomes 0.
				outline.radius = (float)object.optDouble("radius", 0);
			}
		}

		return outline;
	}

	public final int getType()
	{
		return type;
	}
	
	public final ArrayList getPath() {
		return path;
	}

	public final Point2 getCenter() {
		return center;
	}

	public final float getRadius() {
		return radius;
	}

}
