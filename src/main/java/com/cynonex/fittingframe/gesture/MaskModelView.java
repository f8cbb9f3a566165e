/*
 * Frame-layout editor that places one ShapeFitView per template outline and paints a red mask over
 * everything except the outline shapes. The constructor only records the template. A posted
 * MaskModelViewInitTask later reads the laid-out size, scales the outlines, sets maskReady and
 * creates the items. dispatchDraw draws the mask only once that flag is set. A down-touch inside
 * an item selects it for setSelectedBitmap, isAllLoaded asks every item whether it has a drawable,
 * and captureBitmap renders the result into a new bitmap.
 */
package com.cynonex.fittingframe.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cynonex.fittingframe.R;
import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Point2;
import com.cynonex.fittingframe.model.Template;

import java.util.ArrayList;

public class MaskModelView extends FrameLayout {
	private static final String TAG = MaskModelView.class.getSimpleName();
	/**
	 * The init task stores the size here. dispatchDraw sizes the mask bitmap from width and
	 * height, so both must be nonzero before maskReady is set.
	 */
	int width;

	int height;

	Template model;

	/**
	 * ShapeFitView children in template frame order, so each index matches a position in
	 * model.getFrames().
	 */
	private ArrayList items;

	/**
	 * Index into items of the last touched shape; it stays -1 until a down-touch lands inside one.
	 */
	private int selectedIndex;

	private MaskCallback listener;

	private RectFitView selectedItemView;

	/**
	 * Scratch path that dispatchDraw rebuilds for each polygon outline.
	 */
	private Path currentPath;

	private boolean hasMask;

	/**
	 * Set by the init task once width, height and the scaled outlines are in place; dispatchDraw
	 * draws the overlay only while it is true.
	 */
	boolean maskReady;
	
	private Context context;

	public MaskModelView(final Context ctxt, final Template template) {
		super(ctxt);
		this.width = 0;
		this.height = 0;
		this.items = new ArrayList();
		this.selectedIndex = -1;
		this.listener = null;
		this.selectedItemView = null;
		this.currentPath = null;
		this.hasMask = false;
		this.maskReady = false;
		this.model = template;
		this.context = ctxt;

		this.setBackgroundColor(Color.WHITE);

		// Posting defers setup until the message queue runs it, after the constructor returns, so
		// layout can give the view a size first.
		final Runnable task = new MaskModelViewInitTask(this);
		post(task);
	}

	/**
	 * Builds the path for one outline. Type 0 is a polygon: move to the first point, draw a line
	 * to each later point, and close after the last. A single point gives an unclosed one-point
	 * path, and an empty list gives an empty path. Any other type is a circle whose radius grows
	 * by radiusOffset; for example, radius 50 with offset 6 gives 56. The offset has no effect on
	 * polygons.
	 */
	static Path buildPath(final Outline outline, final float radiusOffset) {
		final Path path = new Path();
		Point2 first;
		if (outline.getType() == 0) {
			final ArrayList points = outline.getPath();
			for (int i = 0; i < points.size(); ++i) {
				if (i == 0) {
					first = (Point2) points.get(i);
					path.moveTo(first.getX(), first.getY());
				} else {
					path.lineTo(((Point2) points.get(i)).getX(),
								((Point2) points.get(i)).getY());
					if (i == points.size() - 1) {
						path.close();
					}
				}
			}
		} else {
			path.addCircle(outline.getCenter().getX(),
								outline.getCenter().getY(), outline.getRadius()
										+ radiusOffset, Path.Direction.CW);
		}
		return path;
	}

	public final void setSelectedBitmap(final Bitmap bmp) {
		// Until a touch has selected an item, the bitmap is silently dropped.
		if (this.selectedIndex == -1) {
			return;
		}
		((ShapeFitView) this.items.get(this.selectedIndex)).setImageBitmap(bmp);
	}

	public final void setListener(final MaskCallback listener) {
		this.listener = listener;
	}

	/**
	 * With no items, for example before the init task runs, the method returns true.
	 */
	public final boolean isAllLoaded() {
		for (final ShapeFitView shapeView : (ArrayList<ShapeFitView>) this.items) {
			if (!shapeView.hasDrawable()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Renders the view, children and mask included, into a new ARGB bitmap of the current size. A
	 * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public final Bitmap captureBitmap() {
		this.setDrawingCacheEnabled(true);
		this.setDrawingCacheQuality(100);
		final Bitmap destBmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(destBmp);
		this.draw(canvas);

		this.setDrawingCacheEnabled(false);

		return destBmp;
	}

	/**
	 * Adds one child per template frame, each showing the placeholder drawable until
	 * setSelectedBitmap replaces it.
	 */
	public final void createItems() {
		final ArrayList frames = this.model.getFrames();
		for (int i = 0; i < frames.size(); ++i) {
			Outline outline = (Outline) frames.get(i);
			final ShapeFitView imgView = new ShapeFitView(this.context, outline, this.model);
			imgView.setImageResource(R.drawable.icon_fittingqueen);
			this.addView(imgView);
			this.items.add(imgView);
			Log.i(TAG, "i:" + i);
		}
		this.invalidate();
	}

	// Draws a red overlay with the frame shapes cut out of it
	protected void dispatchDraw(final Canvas canvas) {
		// Children are drawn first, so the overlay covers them and the cleared shapes let them
		// show through.
		super.dispatchDraw(canvas);
		if (this.maskReady) {
			// A fresh mask bitmap is made on every pass. It is sized from the stored width and
			// height, not the current view size.
			final Bitmap bmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
			final Canvas maskCanvas = new Canvas(bmp);
			maskCanvas.drawColor(Color.RED);
			final Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(false);
			// CLEAR erases mask pixels to transparent, which is what cuts each frame's hole.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

			ArrayList frames = this.model.getFrames();
			for (int i = 0; i < frames.size(); ++i) {
				final Outline element = (Outline) frames.get(i);
				if (element.getType() == 0) {
					this.currentPath = new Path();
					final ArrayList points = element.getPath();
					Point2 point2 = null;
					for (int j = 0; j < points.size(); ++j) {
						if (j == 0) {
							point2 = (Point2) points.get(j);
							this.currentPath.moveTo(point2.getX(), point2.getY());
						} else {
							this.currentPath.lineTo(((Point2) points.get(j)).getX(),
									((Point2) points.get(j)).getY());
							if (j == points.size() - 1) {
								this.currentPath.close();
								Log.i(TAG, "last point x:" + point2.getX() + ",y:" + point2.getY());
							}
						}
					}
					// An earlier circle may have left the paint drawing red.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					maskCanvas.drawPath(this.currentPath, paint);
				} else {
					Log.i(TAG, "circle width:" + this.width
							+ ",height:" + this.height);
					
					Path circlePath = buildPath(element, 0.0F);
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					maskCanvas.drawPath(circlePath, paint);

					// Repaints every later frame red, grown by 6 px for circles. When a later
					// frame's own turn comes, its exact shape is cleared again, so a 6 px red band
					// is left where a later circle overlaps this one. For example, a later circle
					// of radius 30 is painted red out to 36 and later cleared out to 30. Polygons
					// ignore the offset and leave no band.
					for (int k = i; k < frames.size(); ++k) {
						final Outline other = (Outline) frames.get(k);
						if (other.equals(element)) {
							continue;
						}
						final Path otherPath = buildPath(other, 6.0F);
						// A null xfermode switches the shared paint to plain drawing, so each
						// clear above has to set CLEAR again before it draws.
						paint.setXfermode(null);
						paint.setColor(Color.RED);
						maskCanvas.drawPath(otherPath, paint);
					}
				}
			}
			// The mask is placed at the view's origin without scaling.
			canvas.drawBitmap(bmp, 0.0F, 0.0F, null);
		}
	}

	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * On a down-touch, every item whose shape contains the point is selected and raised in turn.
	 * With overlapping items the last index wins and ends up on top. A touch outside all items
	 * keeps the previous selection. The event still goes to super, so children receive it.
	 */
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < this.items.size(); i++) {
				Point pt = new Point();
				pt.x = (int) ev.getX();
				pt.y = (int) ev.getY();
				if(((ShapeFitView)this.items.get(i)).containsPoint(pt))
				{
					this.selectedIndex = i;
					((ShapeFitView)this.items.get(i)).bringToFront();
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
