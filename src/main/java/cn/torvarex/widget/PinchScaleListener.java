/*
 * Each pinch step passes the detector's scale factor and focus point to the view's zoom; returning
 * true makes the detector measure the next factor from this step.
 */
package cn.torvarex.widget;

import android.view.ScaleGestureDetector;

/**
 * Zooms a PinchImageView around the pinch centre.
 */
class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PinchImageView view;

	PinchScaleListener(PinchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
