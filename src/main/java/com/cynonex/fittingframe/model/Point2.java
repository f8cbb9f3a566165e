/*
 * A mutable, serialisable 2D float point. fromJson reads x and y, and a missing or non-numeric
 * value becomes 0.
 */
package com.cynonex.fittingframe.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class Point2  implements Serializable {
	private float x = 0;
	private float y = 0;
	public static Point2 fromJson(JSONObject object) {
		Point2 point2 = new Point2();
		point2.setX((float)object.optDouble("x", 0)) ;
		point2.setY((float)object.optDouble("y", 0)) ;
		return point2;
	}
	public final float getX() {
		return x;
	}
	public final void setX(float x) {
		this.x = x;
	}
	public final float getY() {
		return y;
	}
	public final void setY(float y) {
		this.y = y;
	}
	
}
