/*
 * onDraw builds a clip path for the chosen shape, inset by the border width, fills two waves
 * inside it, then strokes the border. drawWave turns the ratios into pixels on each draw: one full
 * sine period across the width, shifted by shift periods and closed down to the bottom edge. The
 * setters only store and invalidate, so the ratios can change every frame.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a circle or a square: two sine waves, one behind the other, with the water level, the
 * wave height and the horizontal shift given as ratios of the view size, so animators can drive
 * them. Nothing is drawn until setShowWave(true).
 */
public class WaveView extends View {

	public enum ShapeType {
		CIRCLE, SQUARE
	}

	/**
	 * Measured in wave lengths, so 1 gives the same picture as 0.
	 */
	private float waveShiftRatio;
	/**
	 * The fraction of the height filled; 0.5 puts the still level at mid height.
	 */
	private float waterLevelRatio = 0.5f;
	private float amplitudeRatio = 0.05f;
	private boolean showWave;
	private ShapeType shapeType = ShapeType.CIRCLE;
	private int behindWaveColor = 0x28ffffff;
	private int frontWaveColor = 0x3cffffff;
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();
	private final Path clipPath = new Path();

	public WaveView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setWaveShiftRatio(float waveShiftRatio) {
		this.waveShiftRatio = waveShiftRatio;
		invalidate();
	}

	public void setWaterLevelRatio(float waterLevelRatio) {
		this.waterLevelRatio = waterLevelRatio;
		invalidate();
	}

	public void setAmplitudeRatio(float amplitudeRatio) {
		this.amplitudeRatio = amplitudeRatio;
		invalidate();
	}

	public void setShowWave(boolean showWave) {
		this.showWave = showWave;
		invalidate();
	}

	public void setShapeType(ShapeType shapeType) {
		this.shapeType = shapeType;
		invalidate();
	}

	public void setBorder(int width, int color) {
		borderPaint.setStrokeWidth(width);
		borderPaint.setColor(color);
		invalidate();
	}

	public void setWaveColor(int behindWaveColor, int frontWaveColor) {
		this.behindWaveColor = behindWaveColor;
		this.frontWaveColor = frontWaveColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The stroke width doubles as the inset; a new Paint has width 0, so until setBorder there
		// is no inset and no border drawn.
		float border = borderPaint.getStrokeWidth();
		clipPath.reset();
		if (shapeType == ShapeType.CIRCLE) {
			clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - border, Path.Direction.CW);
		} else {
			clipPath.addRect(border, border, width - border, height - border, Path.Direction.CW);
		}
		if (showWave) {
			canvas.save();
			canvas.clipPath(clipPath);
			// The behind wave runs a quarter wave length ahead of the front one.
			drawWave(canvas, width, height, waveShiftRatio + 0.25f, behindWaveColor);
			drawWave(canvas, width, height, waveShiftRatio, frontWaveColor);
			canvas.restore();
		}
		if (border > 0) {
			if (shapeType == ShapeType.CIRCLE) {
				// A radius less half the border puts the stroke between the clip edge and the
				// outer edge: 200 px wide with border 4 clips at 96 and strokes from 96 to 100.
				canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - border / 2, borderPaint);
			} else {
				canvas.drawRect(border / 2, border / 2, width - border / 2, height - border / 2, borderPaint);
			}
		}
	}

	private void drawWave(Canvas canvas, int width, int height, float shift, int color) {
		// E.g. height 200, level 0.5 and amplitude 0.05 give a centre line at y 100, with the wave
		// between 90 and 110.
		float level = height * (1 - waterLevelRatio);
		float amplitude = height * amplitudeRatio;
		double omega = 2 * Math.PI / width;
		wavePath.reset();
		// Starting at the bottom left and closing to the bottom right fills everything below the
		// wave.
		wavePath.moveTo(0, height);
		// Points fall every 2 px; for an odd width the last point is one short of the edge.
		for (int x = 0; x <= width; x += 2) {
			wavePath.lineTo(x, (float) (level + amplitude * Math.sin(omega * x + 2 * Math.PI * shift)));
		}
		wavePath.lineTo(width, height);
		wavePath.close();
		wavePaint.setColor(color);
		canvas.drawPath(wavePath, wavePaint);
	}
}
