/*
 * One template frame inside PhotoModelView. It builds a mask path and a bounding box from an
 * outline, hosts a RectFitView that shows the photo inside those bounds, and clips drawing to the
 * shape. Polygon outlines clip to their own path. Circles clip to a slightly grown circle minus
 * grown circles for the frames listed after them in the template. A Region built from the mask
 * answers hit tests for the parent's touch selection, and clicks on the image are forwarded to
 * this view.
 */
package com.cynonex.fittingframe.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;

import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Point2;
import com.cynonex.fittingframe.model.Template;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ModelItemView extends FrameLayout {
	private static final String TAG = ModelItemView.class.getSimpleName();

	private RectFitView imageView = null;

	private Path maskPath = null;

	private Outline shape = null;

	private boolean selected = false;

	private RectF bounds;

	/**
	 * Adds anti-aliasing, bitmap filtering and dithering to every paint used on the canvas after
	 * onDraw installs the filter.
	 */
	PaintFlagsDrawFilter drawFilter;

	/**
	 * The mask path intersected with the integer bounds; contains tests points against it.
	 */
	private Region hitRegion;

	/**
	 * Template whose frame list onDraw scans to find this outline and the outlines after it.
	 */
	Template model;

	public ModelItemView(final Context context, final Outline outline,
			final Template model) {
		super(context);
		this.drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		this.shape = outline;
		this.model = model;
		this.setBackgroundColor(Color.TRANSPARENT);
		float left = 0.0f;
		float top = 0.0f;
		float right = 0.0f;
		float bottom = 0.0f;
		float rx = 0.0f;
		float ry = 0.0f;
		if (outline.getType() == 0) {
			this.maskPath = new Path();
			final ArrayList list = outline.getPath();
			// These min/max seeds give correct bounds only for coordinates in 0..9999. Points all
			// beyond 9999 leave left or top at 9999, and all-negative values leave right or bottom
			// at 0.
			left = 9999.0f;
			top = 9999.0f;
			right = 0.0f;
			bottom = 0.0f;
			int sumX = 0;
			int sumY = 0;
			// The sums are ints, so each += truncates the running total toward zero.
			for (int i = 0; i < list.size(); i++) {
				sumX += ((Point2) list.get(i)).getX();
				sumY += ((Point2) list.get(i)).getY();
				Log.i(ModelItemView.TAG,
						"point x:" + ((Point2) list.get(i)).getX() + ",y:"
								+ ((Point2) list.get(i)).getY());
				left = Math.min(left, ((Point2) list.get(i)).getX());
				top = Math.min(top, ((Point2) list.get(i)).getY());
				right = Math.max(right, ((Point2) list.get(i)).getX());
				bottom = Math.max(bottom, ((Point2) list.get(i)).getY());
			}
			// Integer division happens before the * 1f, so the centre falls on whole pixels: x
			// values 10 and 15 give 25 / 2 = 12, not 12.5. An empty point list throws
			// ArithmeticException here.
			rx = sumX / list.size() * 1f;
			ry = sumY / list.size() * 1f;
			Point2 firstPt = null;
			for (int i = 0; i < list.size(); i++) {
				// A point lying exactly on a centre line matches none of the branches below. setX
				// and setY write into the outline's own point objects.
				Point2 point = (Point2) list.get(i);
				// Shift each point away from the centre by quadrant (offsets are zero)
				if (point.getX() < rx && point.getY() < ry) {
					point.setX(point.getX() - 0.0f);
					point.setY(point.getY() - 0.0f);
				} else if (point.getX() > rx && point.getY() < ry) {
					point.setX(point.getX() + 0.0f);
					point.setY(point.getY() - 0.0f);
				} else if (point.getX() > rx && point.getY() > ry) {
					point.setX(point.getX() + 0.0f);
					point.setY(point.getY() + 0.0f);
				} else if (point.getX() < rx && point.getY() > ry) {
					point.setX(point.getX() - 0.0f);
					point.setY(point.getY() + 0.0f);
				}
				if (i == 0) {
					this.maskPath.moveTo(point.getX(), point.getY());
					firstPt = point;
				} else {
					this.maskPath.lineTo(point.getX(), point.getY());
					if (i == list.size() - 1) {
						this.maskPath.close();
						Log.i(ModelItemView.TAG, "last point x:"
								+ firstPt.getX() + ",y:" + firstPt.getY());
					}
				}
			}
		} else {
			// For a circle, the bounds are the centre plus or minus the radius, and the centre
			// itself is passed on to the image view.
			this.maskPath = new Path();
			this.maskPath.addCircle(outline.getCenter().getX(), outline
					.getCenter().getY(), outline.getRadius(), Path.Direction.CW);
			left = outline.getCenter().getX() - outline.getRadius();
			top = outline.getCenter().getY() - outline.getRadius();
			right = outline.getCenter().getX() + outline.getRadius();
			bottom = outline.getCenter().getY() + outline.getRadius();
			rx = outline.getCenter().getX();
			ry = outline.getCenter().getY();
		}
		this.bounds = new RectF(left, top, right, bottom);
		// The image view receives the bounds, the centre point and the mask path.
		this.imageView = new RectFitView(context, this.bounds, new PointF(rx,
				ry), this.maskPath);
		// The light grey shows through until an image is set.
		this.imageView.setBackgroundColor(Color.LTGRAY);
		this.addView(this.imageView);
		this.imageView.setOnClickListener(new ModelItemClickListener(
				this));
		// Region.setPath keeps only the part of the path inside the clip region, here the bounds
		// truncated to ints.
		this.hitRegion = new Region();
		this.hitRegion.setPath(this.maskPath, new Region((int) this.bounds.left,
				(int) this.bounds.top, (int) this.bounds.right,
				(int) this.bounds.bottom));
	}

	/**
	 * Circle path at the outline's centre, with the radius grown by inset.
	 */
	private static Path buildCirclePath(final Outline outline,
			final float inset) {
		final Path path = new Path();
		path.addCircle(outline.getCenter().getX(), outline.getCenter().getY(),
				outline.getRadius() + inset, Path.Direction.CW);
		return path;
	}

	/**
	 * Clips to the path when the canvas allows it. If clipPath throws
	 * UnsupportedOperationException, pre-Honeycomb devices draw unclipped. Later versions look up
	 * LAYER_TYPE_SOFTWARE and setLayerType by reflection, switch this view to a software layer and
	 * retry the clip. Any failure in that retry is swallowed, leaving the draw unclipped.
	 */
	private void clipCanvas(final Canvas canvas, final Path clippedPath) {
		try {
			canvas.clipPath(clippedPath);
		} catch (UnsupportedOperationException e) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				return;
			}
			// Hardware canvases cannot clip paths; switch to a software layer via reflection
			try {
				final int layerType = this.getClass().getField("LAYER_TYPE_SOFTWARE").getInt(this);
				final Method method = this.getClass().getMethod("setLayerType",
						new Class[] { Integer.TYPE, Paint.class });
				method.invoke(this, new Object[] { layerType, null });
				canvas.clipPath(clippedPath);
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Shows the bitmap and then has the image view fit it to the frame bounds.
	 */
	public final void setBitmap(final Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
		this.imageView.fitToFrame();
	}

	/**
	 * Stores the flag that isSelected returns, sets the image view's placeholder visibility to
	 * match, and redraws.
	 */
	public final void setItemSelected(final boolean selected) {
		this.selected = selected;
		this.imageView.setPlaceholderHidden(selected);
		this.invalidate();
	}

	/**
	 * True once the image view holds any drawable.
	 */
	public final boolean hasImage() {
		return this.imageView.getDrawable() != null;
	}

	/**
	 * Hit test in this view's coordinates against the shape's region rather than its rectangle.
	 */
	public final boolean contains(final Point point) {
		return this.hitRegion.contains(point.x, point.y);
	}

	/**
	 * Overrides View.isSelected with this view's own flag, which setItemSelected sets.
	 */
	@Override
    public boolean isSelected() {
        return this.selected;
    }
	
	/**
	 * onDraw runs before children are drawn, so the clip set here also limits the image view.
	 */
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(this.drawFilter);
		if (this.shape.getType() != 0) {
			// If this outline is not found in the template's list, no clip is set for a circle.
			final ArrayList list = this.model.getFrames();
			for (int i = 0; i < list.size(); ++i) {
				Outline outline = (Outline) list.get(i);
				if (outline.equals(this.shape)) {
					// The clip is this circle grown by 4 px, minus each later frame grown by 8 px.
					// For example, own radius 50 clips to 54, and a later circle of radius 30
					// removes a disc of radius 38. Earlier frames are not subtracted.
					final Path path = buildCirclePath(outline, 4.0f);
					final Region region = new Region(0, 0, this.getWidth(),
							this.getHeight());
					region.setPath(path,
							new Region(0, 0, this.getWidth(), this.getHeight()));
					// The inner scan starts at this outline's own index, which the equals check
					// skips. The break after the clip ends the outer loop.
					while (i < list.size()) {
						final Outline other = (Outline) list.get(i);
						if (!other.equals(outline)) {
							final Path otherPath = buildCirclePath(
									other, 8.0f);
							final Region otherRegion = new Region(0, 0, this
									.getWidth(), this.getHeight());
							otherRegion.setPath(otherPath, new Region(0, 0,
									this.getWidth(), this.getHeight()));
							region.op(otherRegion, Region.Op.DIFFERENCE);
						}
						++i;
					}
					this.clipCanvas(canvas, region.getBoundaryPath());
					break;
				}
			}
		} else {
			this.clipCanvas(canvas, this.maskPath);
		}
	}
}
