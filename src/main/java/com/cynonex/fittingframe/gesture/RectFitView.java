package com.cynonex.fittingframe.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view of one frame. It spans its parent, and fitToFrame places the picture over the frame's
 * bounds.
 */
public class RectFitView extends ImageView {
	final RectF bounds;

	final PointF center;

	final Path mask;

	public RectFitView(Context context, RectF bounds, PointF center, Path mask) {
		super(context);
		this.bounds = bounds;
		this.center = center;
		this.mask = mask;
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Scales the picture, keeping its aspect, so that it covers the bounds, and centres it on the
	 * frame's centre.
	 */
	public final void fitToFrame() {
		Drawable drawable = getDrawable();
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		float scale = Math.max(bounds.width() / width, bounds.height() / height);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(center.x - width * scale / 2, center.y - height * scale / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Hides or shows the placeholder colour that the owner set as background.
	 */
	public final void setPlaceholderHidden(boolean hidden) {
		getBackground().setAlpha(hidden ? 0 : 255);
	}
}
