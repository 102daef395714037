/*
 * Reads its look and mode from attributes, then runs value animators that are given this view
 * through their update listeners; onDraw turns the package-visible phase, length, offset and sweep
 * fields into an arc. Animation starts on attach when autostart is on, on becoming visible while
 * attached, or on a call to startAnimation, and it stops on detach or when hidden. In
 * indeterminate mode a looping phase animator turns the arc, while startNextAnimation chains steps
 * that grow and shrink it.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.ixvevel.app.assistant.R;

/**
 * A circular progress ring. Determinate, it draws an arc for progress / maxProgress. Indeterminate,
 * an arc keeps turning while it grows and shrinks in turn, one half step per animation.
 */
public class CircularProgressView extends View {

	/**
	 * Shortest and longest arc, in degrees, during the indeterminate steps.
	 */
	private static final float MIN_LENGTH = 15f;
	private static final float MAX_LENGTH = 290f;

	/**
	 * Rotation of the whole arc, animated from 0 to 360 over one animDuration.
	 */
	float phase;
	float length = MIN_LENGTH;
	float offset;
	float sweep;

	private float progress;
	private float maxProgress;
	private int animDuration;
	private int animSteps;
	private boolean indeterminate;
	private boolean autostart;
	private int step;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private ValueAnimator phaseAnimator;
	private ValueAnimator stepAnimator;

	public CircularProgressView(Context context) {
		this(context, null);
	}

	public CircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
		progress = a.getFloat(R.styleable.CircularProgressView_cpv_progress, 0);
		maxProgress = a.getFloat(R.styleable.CircularProgressView_cpv_maxProgress, 100);
		animDuration = a.getInteger(R.styleable.CircularProgressView_cpv_animDuration, 4000);
		// Clamped to at least 1, so the step durations never divide by zero.
		animSteps = Math.max(1, a.getInteger(R.styleable.CircularProgressView_cpv_animSteps, 3));
		indeterminate = a.getBoolean(R.styleable.CircularProgressView_cpv_indeterminate, true);
		autostart = a.getBoolean(R.styleable.CircularProgressView_cpv_animAutostart, true);
		paint.setColor(a.getColor(R.styleable.CircularProgressView_cpv_color, 0xff2196f3));
		paint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_cpv_thickness,
				4 * getResources().getDisplayMetrics().density));
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		// Starting sweep for determinate mode, e.g. progress 25 of 100 gives 90 degrees.
		sweep = indeterminate ? 0 : 360 * progress / maxProgress;
	}

	public void startAnimation() {
		// Running animators are cancelled first, so repeated calls do not stack.
		stopAnimation();
		if (!indeterminate) {
			stepAnimator = ValueAnimator.ofFloat(0, 360 * progress / maxProgress);
			// With the defaults, 4000 ms over 3 steps gives 1333 ms, since this is integer
			// division.
			stepAnimator.setDuration(animDuration / animSteps);
			stepAnimator.setInterpolator(new DecelerateInterpolator());
			stepAnimator.addUpdateListener(new ProgressSweepListener(this));
			stepAnimator.start();
			return;
		}
		phaseAnimator = ValueAnimator.ofFloat(0, 360);
		phaseAnimator.setDuration(animDuration);
		phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
		phaseAnimator.setInterpolator(new LinearInterpolator());
		phaseAnimator.addUpdateListener(new ProgressPhaseListener(this));
		phaseAnimator.start();
		// Resets the step state so every start begins from a short arc with no carried offset.
		step = 0;
		offset = 0;
		sweep = 0;
		length = MIN_LENGTH;
		startNextAnimation();
	}

	/**
	 * Even steps grow the arc, odd steps shrink it from its tail; the tail's travel is then carried
	 * into offset so the next growth starts where the arc ended.
	 */
	void startNextAnimation() {
		// Half a step in each direction: 4000 / 3 / 2 gives 666 ms.
		int stepDuration = animDuration / animSteps / 2;
		if (step % 2 == 0) {
			// Example: offset 350 plus a finished sweep of 275 gives (350 + 275) % 360 = 265.
			offset = (offset + sweep) % 360;
			sweep = 0;
			stepAnimator = ValueAnimator.ofFloat(MIN_LENGTH, MAX_LENGTH);
			stepAnimator.addUpdateListener(new ProgressLengthListener(this));
		} else {
			// The tail moves by the difference between the longest and shortest arc, which is 275
			// degrees.
			float travel = MAX_LENGTH - MIN_LENGTH;
			stepAnimator = ValueAnimator.ofFloat(0, travel);
			stepAnimator.addUpdateListener(new ProgressSweepLengthListener(this, travel, MIN_LENGTH));
		}
		// Counted before the animator starts, so the next call takes the other branch.
		step++;
		stepAnimator.setDuration(stepDuration);
		stepAnimator.setInterpolator(new DecelerateInterpolator());
		stepAnimator.addListener(new ProgressAnimationEndListener(this));
		stepAnimator.start();
	}

	public void stopAnimation() {
		if (phaseAnimator != null) {
			phaseAnimator.cancel();
			// Set to null so a later stop or start finds nothing left to cancel.
			phaseAnimator = null;
		}
		if (stepAnimator != null) {
			stepAnimator.cancel();
			stepAnimator = null;
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Read before the superclass changes it, so only a real change starts or stops the
		// animators.
		int current = getVisibility();
		super.setVisibility(visibility);
		if (visibility != current) {
			// A detached view (a dismissed dialog's) starts again in onAttachedToWindow instead.
			if (visibility == View.VISIBLE) {
				if (isAttachedToWindow()) {
					startAnimation();
				}
			} else {
				stopAnimation();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autostart && getVisibility() == View.VISIBLE) {
			startAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both sides shrink to the smaller one so the ring stays round.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insets by half the stroke width so the line is not clipped at the view's edges.
		float inset = paint.getStrokeWidth() / 2;
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
				getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
		if (indeterminate) {
			// Canvas angles start at three o'clock and run clockwise, so -90 puts the start at the
			// top.
			canvas.drawArc(bounds, -90 + phase + offset + sweep, length, false, paint);
		} else {
			canvas.drawArc(bounds, -90, sweep, false, paint);
		}
	}
}
