package com.cynonex.fittingframe.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Template;

/**
 * One frame of MaskModelView: a RectFitView on the outline's path, whose picture is fitted into
 * the outline's bounds each time one is set.
 */
public class ShapeFitView extends RectFitView {
	private final Region hitRegion = new Region();

	public ShapeFitView(Context context, Outline outline, Template model) {
		super(context, new RectF(), new PointF(), MaskModelView.buildPath(outline, 0.0F));
		this.mask.computeBounds(this.bounds, true);
		this.center.set(this.bounds.centerX(), this.bounds.centerY());
		this.hitRegion.setPath(this.mask, new Region((int) this.bounds.left, (int) this.bounds.top,
				(int) this.bounds.right, (int) this.bounds.bottom));
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		fitToFrame();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitToFrame();
	}

	/**
	 * MaskModelView does not clip its items, so the picture is clipped here to its own frame.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.clipPath(this.mask);
		super.onDraw(canvas);
	}

	public final boolean hasDrawable() {
		return getDrawable() != null;
	}

	public final boolean containsPoint(Point point) {
		return this.hitRegion.contains(point.x, point.y);
	}
}
