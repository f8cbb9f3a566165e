/*
 * Frame layout holding one ModelItemView per template outline. The constructor posts a
 * PhotoModelViewInitTask, which records the laid-out size and calls createItems to scale the
 * outlines and add the items. A down-touch marks the item under it as selected, and
 * setSelectedBitmap loads a photo into that item. Item clicks reach the registered
 * ModelClickCallback, while isAllLoaded and captureBitmap serve the finished composition.
 */
package com.cynonex.fittingframe.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cynonex.fittingframe.model.Outline;
import com.cynonex.fittingframe.model.Template;

import java.util.ArrayList;
import java.util.Iterator;

public class PhotoModelView extends FrameLayout {
	static final String TAG = PhotoModelView.class.getSimpleName();

	int width = 0;

	int height = 0;

	private Template model = null;

	/**
	 * ModelItemViews in template frame order, so selectedIndex indexes straight into this list.
	 */
	private ArrayList items = new ArrayList();

	/**
	 * -1 until a down-touch lands inside an item; after that, the last item hit.
	 */
	private int selectedIndex = -1;

	ModelClickCallback listener = null;

	private Context context;

	public PhotoModelView(Context context, Template template) {
		super(context);
		this.model = template;
		this.context = context;
		setBackgroundColor(Color.WHITE);

		final Runnable task = new PhotoModelViewInitTask(this);
		post(task);
	}

	/**
	 * Silently ignored before any item has been touched.
	 */
	public final void setSelectedBitmap(Bitmap bmp) {
		if (selectedIndex != -1) {
			ModelItemView imgView = (ModelItemView) items.get(selectedIndex);
			imgView.setBitmap(bmp);
		}
	}

	public final void setOnModelClickListener(ModelClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * True when there are no items, including before the init task has run.
	 */
	public final boolean isAllLoaded() {
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			ModelItemView itemView = (ModelItemView) iterator.next();
			if (!itemView.hasImage()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Draws the view and all its children into a new ARGB bitmap. A zero size makes createBitmap
	 * throw IllegalArgumentException.
	 */
	public final Bitmap captureBitmap() {
		this.setDrawingCacheEnabled(true);
		this.setDrawingCacheQuality(100);
		Bitmap destBmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(destBmp);
		this.draw(canvas);

		this.setDrawingCacheEnabled(false);

		return destBmp;
	}

	/**
	 * Needs width and height set first, since each outline is scaled to them. Each item is built
	 * from the scaled outline and starts unselected, and afterwards the frame list is stored back
	 * on the template.
	 */
	public final void createItems() {
		ArrayList outlines = model.getFrames();
		for (int i = 0; i < outlines.size(); i++) {
			Outline outline = (Outline) outlines.get(i);
			outline = Outline.scale(outline, this.width,
					this.height);
			ModelItemView item = new ModelItemView(context, outline, model);
			item.setOnClickListener(new PhotoModelItemClickListener(this, item));
			item.setItemSelected(false);
			addView(item);
			items.add(item);

			Log.i(TAG, "i:" + i);
		}
		model.setFrames(outlines);
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Every item containing the point is selected and raised, and the rest are deselected. With
	 * overlapping items, several can end up selected, but selectedIndex names the last one. A
	 * touch outside all items deselects every item yet leaves selectedIndex unchanged, so
	 * setSelectedBitmap still targets the earlier item.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < this.items.size(); i++) {
				Point pt = new Point();
				pt.x = (int) ev.getX();
				pt.y = (int) ev.getY();
				ModelItemView item = (ModelItemView) this.items.get(i);
				if (item.contains(pt)) {
					this.selectedIndex = i;
					item.bringToFront();
					item.setItemSelected(true);
				} else {
					item.setItemSelected(false);
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
