/*
 * imageMatrix is the single transform for the picture, and scale records how far it is zoomed past
 * the fitted size. fitImage resets both whenever the picture or the view size changes. zoom and
 * move change the matrix and then call keepInside. The two gesture listeners translate touches
 * into those calls.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture fits the view and can be zoomed by pinching (1x to 4x), moved by
 * dragging while zoomed, and zoomed to 2x or back to fit by a double tap.
 */
public class PinchImageView extends ImageView {
	static final float MAX_SCALE = 4f;

	final Matrix imageMatrix = new Matrix();
	/**
	 * 1 means fitted; zoom keeps this value in step with the matrix.
	 */
	float scale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final RectF rect = new RectF();

	public PinchImageView(Context context) {
		this(context, null);
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super is called directly so the matrix scale type is set at construction.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener(this));
		gestureDetector = new GestureDetector(context, new PinchGestureListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// While a pinch is in progress the gesture detector gets no events, so the pinch is not
		// also a drag or a double tap.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * Centres the picture at the largest size that fits the view.
	 */
	void fitImage() {
		Drawable drawable = getDrawable();
		// Before layout the width is 0, and that includes any call made while ImageView's own
		// constructor runs, before this class's fields exist. onSizeChanged calls again once the
		// view has a size.
		if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
			return;
		}
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// For example, a 1000x500 picture in a 500x500 view is scaled by 0.5 to 500x250 and placed
		// 125 px from the top.
		imageMatrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(imageMatrix);
	}

	void zoom(float factor, float focusX, float focusY) {
		// The target is kept between 1 and MAX_SCALE. For example, scale 3 with factor 2 gives 4,
		// and the matrix scales by 4/3 around the focus. At scale 1 a factor of 0.5 gives a ratio
		// of 1, so nothing changes.
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		keepInside();
	}

	void move(float dx, float dy) {
		imageMatrix.postTranslate(dx, dy);
		keepInside();
	}

	/**
	 * Centres the picture on each axis where it is smaller than the view, and otherwise keeps its
	 * edges from moving inside the view.
	 */
	private void keepInside() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// rect becomes the picture's current bounds in view coordinates.
		imageMatrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			// For example, a picture 300 wide with its left edge at 50, in a 500 px view, moves by
			// 100 - 50 = 50 so that it is centred.
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			// For example, a picture 1000 wide with its left edge at 50 moves by -50, so the left
			// edge meets the view's edge.
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		imageMatrix.postTranslate(dx, dy);
		setImageMatrix(imageMatrix);
	}
}
