/*
 * Animates by counting ticks. Attaching resets step and calls sendTick, which queues a delayed
 * empty message on the CirclePadHandler built with this view; onDraw sizes the circle from step.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round pad that grows from its centre to full size in ten ticks once it is shown.
 */
public class CirclePadWidget extends View {
	/**
	 * Delay between ticks in milliseconds, so ten ticks take about 300 ms.
	 */
	private static final int TICK = 30;

	float step;
	private final CirclePadHandler handler = new CirclePadHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePadWidget(Context context) {
		this(context, null);
	}

	public CirclePadWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x33ffffff);
	}

	void sendTick() {
		handler.sendEmptyMessageDelayed(0, TICK);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		step = 0;
		sendTick();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops any pending tick so no message arrives for a detached view.
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius grows with step and stops growing at 10; a 200 × 100 view at step 4 gives 50
		// × 4 / 10 = 20.
		float radius = Math.min(getWidth(), getHeight()) / 2f * Math.min(step, 10) / 10;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
