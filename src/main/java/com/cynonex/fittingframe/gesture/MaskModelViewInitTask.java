/*
 * Deferred setup for MaskModelView. It reads the laid-out size, passes each template outline to
 * Outline.scale with that size, stores the frame list back, marks the mask ready, builds the child
 * views and redraws. The size must be stored before maskReady is set, because dispatchDraw sizes
 * its bitmap from width and height.
 */
package com.cynonex.fittingframe.gesture;

import com.cynonex.fittingframe.model.Outline;

import java.util.ArrayList;

final class MaskModelViewInitTask implements Runnable {
	final MaskModelView owner;

	MaskModelViewInitTask(final MaskModelView instance) {
		this.owner = instance;
	}

	@Override
	public final void run() {
		this.owner.width = this.owner.getWidth();
		this.owner.height = this.owner.getHeight();
		final ArrayList frames = this.owner.model.getFrames();
		for (int i = 0; i < frames.size(); ++i) {
			Outline.scale((Outline) frames.get(i), this.owner.width,
					this.owner.height);
		}
		this.owner.model.setFrames(frames);
		this.owner.maskReady = true;
		
		this.owner.createItems();
		this.owner.invalidate();
	}
}
