/*
 * Draws a rounded track, a white inner fill and a knob from three rates between 0 and 1, which
 * ObjectAnimators drive through the property classes and these setters. isOn is the committed
 * state and knobOn the side the knob shows. A gesture listener handles taps and moves, while
 * onTouchEvent commits a drag on release. setOn updates both states but never calls the listener.
 */
package cn.torvarex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.ixvevel.app.assistant.R;

/**
 * An iOS style switch. A tap flips it and a drag moves the knob; either reports the new state to
 * the listener when it differs from the state at touch start. setOn changes the state silently.
 */
public class ShSwitchView extends View {

	private static final int DURATION = 300;
	private static final int OFF_COLOR = 0xffe3e3e3;

	int centerX;
	/**
	 * knobOn runs ahead of isOn during a drag; wasOn is compared with isOn on release to decide
	 * whether to report.
	 */
	boolean isOn, wasOn, knobOn;
	/**
	 * 1 means the white fill covers the track (the off look); 0 means it is gone and the tint
	 * shows.
	 */
	float innerContentRate = 1.0f;
	/**
	 * 0 is the resting knob, 1 a knob 30 percent wider.
	 */
	float knobExpandRate;
	/**
	 * 0 puts the knob at the left end, 1 at the right end.
	 */
	float knobMoveRate;
	ObjectAnimator innerContentAnimator, knobExpandAnimator, knobMoveAnimator;
	OnSwitchChangeListener onSwitchChangeListener;

	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int tintColor;
	private float outerStrokeWidth;
	private float shadowSpace;

	public ShSwitchView(Context context) {
		this(context, null);
	}

	public ShSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShSwitchView);
		float density = getResources().getDisplayMetrics().density;
		tintColor = a.getColor(R.styleable.ShSwitchView_tintColor, 0xff9ce949);
		outerStrokeWidth = a.getDimension(R.styleable.ShSwitchView_outerStrokeWidth, 1.5f * density);
		shadowSpace = a.getDimension(R.styleable.ShSwitchView_shadowSpace, 5 * density);
		a.recycle();

		// These start values only seed the animators: each start first resets its values with
		// setFloatValues from the current rate, so an interrupted animation continues without a
		// jump.
		innerContentAnimator = ObjectAnimator.ofFloat(this,
				new InnerContentRateProperty(this, Float.class, "innerContentRate"), innerContentRate, 1.0f);
		knobExpandAnimator = ObjectAnimator.ofFloat(this,
				new KnobExpandRateProperty(this, Float.class, "knobExpandRate"), knobExpandRate, 1.0f);
		knobMoveAnimator = ObjectAnimator.ofFloat(this,
				new KnobMoveRateProperty(this, Float.class, "knobMoveRate"), knobMoveRate, 1.0f);
		innerContentAnimator.setDuration(DURATION);
		knobExpandAnimator.setDuration(DURATION);
		knobMoveAnimator.setDuration(DURATION);
		gestureDetector = new GestureDetector(context, new ShSwitchGestureListener(this));
		// Without long press, a held finger keeps producing scroll callbacks instead of ending in
		// a long press.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setOnSwitchStateChangeListener(OnSwitchChangeListener listener) {
		onSwitchChangeListener = listener;
	}

	public boolean isChecked() {
		return isOn;
	}

	public void setOn(boolean on) {
		setOn(on, false);
	}

	public void setOn(boolean on, boolean animated) {
		isOn = on;
		knobOn = on;
		if (animated) {
			// Starting from the current rate lets a call made mid-animation reverse smoothly;
			// knobExpandRate is left as it is.
			knobMoveAnimator.setFloatValues(knobMoveRate, on ? 1.0f : 0.0f);
			knobMoveAnimator.start();
			innerContentAnimator.setFloatValues(innerContentRate, on ? 0.0f : 1.0f);
			innerContentAnimator.start();
		} else {
			knobMoveRate = on ? 1.0f : 0.0f;
			innerContentRate = on ? 0.0f : 1.0f;
			invalidate();
		}
	}

	public float getInnerContentRate() {
		return innerContentRate;
	}

	public void setInnerContentRate(float rate) {
		innerContentRate = rate;
		invalidate();
	}

	public float getKnobExpandRate() {
		return knobExpandRate;
	}

	public void setKnobExpandRate(float rate) {
		knobExpandRate = rate;
		invalidate();
	}

	public float getKnobMoveRate() {
		return knobMoveRate;
	}

	public void setKnobMoveRate(float rate) {
		knobMoveRate = rate;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// A drag ends here, as the gesture listener only commits taps: the knob side is kept.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !handled) {
			isOn = knobOn;
			// The knob shrinks back to its resting width whichever side it ends on.
			knobExpandAnimator.setFloatValues(knobExpandRate, 0.0f);
			knobExpandAnimator.start();
			innerContentAnimator.setFloatValues(innerContentRate, isOn ? 0.0f : 1.0f);
			innerContentAnimator.start();
			if (onSwitchChangeListener != null && isOn != wasOn) {
				onSwitchChangeListener.onSwitchChanged(isOn);
			}
		}
		// Always true, so the view keeps getting the rest of the gesture, including the UP that
		// commits a drag.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = shadowSpace;
		float top = shadowSpace;
		float right = getWidth() - shadowSpace;
		float bottom = getHeight() - shadowSpace;
		// Half the track height gives round ends; e.g. height 40 with shadowSpace 5 leaves a 30 px
		// track and radius 15.
		float radius = (bottom - top) / 2;

		paint.setStyle(Paint.Style.FILL);
		// Follows knobOn, so the track changes colour as a drag crosses sides, before the state is
		// committed.
		paint.setColor(knobOn ? tintColor : OFF_COLOR);
		rect.set(left, top, right, bottom);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// The white inner content shrinks towards the centre as the switch turns on.
		if (innerContentRate > 0) {
			// E.g. a 60 by 30 track with stroke 1.5 and rate 0.5 gives halfWidth 14.25 and
			// halfHeight 6.75.
			float halfWidth = (right - left - outerStrokeWidth * 2) / 2 * innerContentRate;
			float halfHeight = (bottom - top - outerStrokeWidth * 2) / 2 * innerContentRate;
			float cx = (left + right) / 2;
			float cy = (top + bottom) / 2;
			paint.setColor(Color.WHITE);
			rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
			canvas.drawRoundRect(rect, halfHeight, halfHeight, paint);
		}

		// The knob widens while pressed and slides from the left end to the right end.
		float knobHeight = bottom - top - outerStrokeWidth * 2;
		float knobWidth = knobHeight * (1 + 0.3f * knobExpandRate);
		// The knob travels the inner width minus its own width; on that track knobHeight is 27,
		// and with expandRate 1 the knob is 35.1 px wide.
		float knobLeft = left + outerStrokeWidth + (right - left - outerStrokeWidth * 2 - knobWidth) * knobMoveRate;
		float knobTop = top + outerStrokeWidth;
		rect.set(knobLeft, knobTop, knobLeft + knobWidth, knobTop + knobHeight);
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(rect, knobHeight / 2, knobHeight / 2, paint);
		// The paint is reused, so its style is set back to FILL at the start of each draw.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(0x33000000);
		canvas.drawRoundRect(rect, knobHeight / 2, knobHeight / 2, paint);
	}

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean isOn);
	}
}
