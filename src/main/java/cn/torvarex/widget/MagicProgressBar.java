/*
 * Reads its percent, colours and flat flag from the view's attributes, and setPercent or
 * setFillColor changes them later. Each change redraws the bar. onDraw paints the whole track
 * first and then the fill on top. Only the width of the fill depends on percent.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ixvevel.app.assistant.R;

/**
 * A horizontal bar filled from the left to percent (0 to 1) of its width. Unless flat, the ends
 * are round. percent can be animated by name.
 */
public class MagicProgressBar extends View {
	private float percent;
	/**
	 * Colours left unset in the attributes are 0, which is fully transparent.
	 */
	private int fillColor;
	private int backgroundColor;
	private boolean flat;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public MagicProgressBar(Context context) {
		this(context, null);
	}

	public MagicProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar);
		percent = a.getFloat(R.styleable.MagicProgressBar_mpb_percent, 0);
		fillColor = a.getColor(R.styleable.MagicProgressBar_mpb_fill_color, 0);
		backgroundColor = a.getColor(R.styleable.MagicProgressBar_mpb_background_color, 0);
		flat = a.getBoolean(R.styleable.MagicProgressBar_mpb_flat, false);
		a.recycle();
	}

	public void setFillColor(int color) {
		fillColor = color;
		invalidate();
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		// Values are clamped. For example, 1.5 becomes 1 and -0.2 becomes 0.
		this.percent = Math.max(0, Math.min(1, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A radius of half the height makes each end a half circle.
		float radius = height / 2;
		rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// At 0 only the track is drawn, without even a dot.
		if (percent <= 0) {
			return;
		}
		float fillWidth = width * percent;
		paint.setColor(fillColor);
		if (flat) {
			// Only the left end is round; the right edge of the fill stays straight.
			canvas.save();
			canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + fillWidth, getPaddingTop() + height);
			canvas.drawRoundRect(rect, radius, radius, paint);
			canvas.restore();
		} else {
			// The fill is never narrower than the bar's height. For example, with a width of 200,
			// a height of 10 and percent 0.02, the fill would be 4 but is drawn 10 wide, as a full
			// circle.
			rect.right = getPaddingLeft() + Math.max(fillWidth, height);
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
	}
}
