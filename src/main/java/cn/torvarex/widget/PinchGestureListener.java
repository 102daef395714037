/*
 * It calls back into the image view's move, zoom and fitImage, and reads its scale.
 */
package cn.torvarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags a zoomed PinchImageView, and on a double tap zooms it to 2x at the tap or back to fit.
 */
class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PinchImageView view;

	PinchGestureListener(PinchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX and distanceY are the previous position minus the current one, so they are
		// negated to follow the finger. At scale 1, keepInside centres the picture again.
		view.move(-distanceX, -distanceY);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Any zoom above fit counts as zoomed in, so a double tap at 1.5x returns to fit rather
		// than going to 2x.
		if (view.scale > 1f) {
			view.fitImage();
		} else {
			view.zoom(2f, e.getX(), e.getY());
		}
		return true;
	}
}
