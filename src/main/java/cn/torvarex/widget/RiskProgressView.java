/*
 * Draws a horizontal bar split into total coloured segments with rounded outer ends, plus a small
 * triangle under the segment at index location. Callers set colours, total, location and arrow
 * colour through the setters, which do not redraw by themselves. onDraw recomputes the bar height,
 * segment edges and arrow from the measured width on every pass. colors needs at least total
 * entries, and location must lie in 0..total-1, because both are used as array indexes without
 * checks.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 风险偏好进度条
 */
public class RiskProgressView extends View {
	private Paint arrowPaint, rectPaint, arcPaint;
	private Path arrowPath, startCapPath, endCapPath;
	private RectF segmentRect;
	private int[] colors, segmentEdges;// 各段的坐标
	/**
	 * total defaults to 5 segments; location is the zero-based segment the arrow points at.
	 */
	private int total = 5, arrowColor, arrowHeight, arrowWidth, arrowX,/* 箭头X坐标 */
	location = 0;// 位置
	private int cornerRadius = 10;// 风险偏好背景进度条的两头的半圆形的半径
	private int measuredWidth, barHeight;

	public RiskProgressView(Context context) {
		super(context, null);
		initPaints();
	}

	public RiskProgressView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		initPaints();
	}

	public RiskProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaints();
	}

	private void initPaints() {
		arrowPaint = new Paint();
		rectPaint = new Paint();
		segmentRect = new RectF();
		arrowPath = new Path();

		arcPaint = new Paint();
		startCapPath = new Path();
		endCapPath = new Path();

		arcPaint.setAntiAlias(true);
		rectPaint.setAntiAlias(true);

		rectPaint.setStyle(Paint.Style.FILL);// 设置矩形框的样式为实心
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		measuredWidth = getMeasuredWidth();
		// The bar height scales with width: a width of 700 gives a bar 50 high.
		barHeight = measuredWidth / 14;// 背景风险进度条的高度

		// 各段坐标数组，长度为总段数total+1，每段宽度为总宽的1/total
		segmentEdges = new int[total + 1];
		for (int i = 0; i <= total; i++) {
			// Each segment is width/total. A width of 700 with total 5 gives edges 0, 140, 280,
			// 420, 560 and 700.
			segmentEdges[i] = measuredWidth * i / total;// 各段坐标的设置
		}

		for (int i = 0; i < total; i++) {
			// 先设置背景的颜色
			rectPaint.setColor(colors[i]);

			// 如果是左边第一段，绘制左边一个扇形圆角+矩形
			if (i == 0) {
				arcPaint.setColor(colors[i]);
				startCapPath.reset();
				startCapPath.moveTo(cornerRadius, 0);
				segmentRect.set(0, 0, cornerRadius * 2, barHeight);// 这句话应该放在drawrect、
																	// drawarc的前面。
				startCapPath.arcTo(segmentRect, 90, 270);
				startCapPath.close();
				canvas.drawPath(startCapPath, arcPaint);

				// 设置右边矩形的坐标
				canvas.save();
				segmentRect.set(segmentEdges[i] + cornerRadius, 0, segmentEdges[i + 1], barHeight);
				canvas.drawRect(segmentRect, rectPaint);
			}
			// 如果是中间段，绘制矩形即可
			else if (i != total - 1) {
				segmentRect.set(segmentEdges[i], 0, segmentEdges[i + 1], barHeight);
				canvas.drawRect(segmentRect, rectPaint);
			} else {// 如果是右边最后一段，绘制右边一个扇形圆角+左边的矩形区域
				arcPaint.setColor(colors[i]);
				endCapPath.reset();
				endCapPath.moveTo(segmentEdges[i + 1] - cornerRadius, 0);
				// The right cap's oval sits flush with the last edge, and its rectangle stops at
				// cornerRadius before that edge, overlapping the oval's left half.
				segmentRect.set(segmentEdges[i + 1] - cornerRadius * 2, 0, segmentEdges[i + 1], barHeight);
				endCapPath.arcTo(segmentRect, 0, 359);
				endCapPath.close();
				canvas.drawPath(endCapPath, arcPaint);

				// 设置左边矩形的坐标
				canvas.save();
				segmentRect.set(segmentEdges[i], 0, segmentEdges[i + 1] - cornerRadius, barHeight);
				canvas.drawRect(segmentRect, rectPaint);
			}
			canvas.save();
		}

		// 设置箭头
		arrowPaint.setColor(arrowColor);
		// Left edge of the chosen segment plus half a segment width: width 700, total 5 and
		// location 2 give 280 + 70 = 350.
		arrowX = segmentEdges[location] + segmentEdges[1] / 2;// 箭头的坐标（所在格子中间的正下方）
		// The arrow is half the bar height tall and a quarter segment wide: 25 by 35 for the
		// numbers above.
		arrowHeight = barHeight / 2;
		arrowWidth = segmentEdges[1] / 4;
		arrowPath.reset();
		// The apex touches the bottom of the bar and the base lies below it, so the view needs
		// room for about 1.5 bar heights.
		arrowPath.moveTo(arrowX, barHeight);
		arrowPath.lineTo(arrowX - arrowWidth / 2, barHeight + arrowHeight);
		arrowPath.lineTo(arrowX + arrowWidth / 2, barHeight + arrowHeight);
		arrowPath.close();
		canvas.drawPath(arrowPath, arrowPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置箭头颜色
	 */
	public void setArrowColors(int arrowColor) {
		this.arrowColor = arrowColor;
	}

	/**
	 * 设置矩形条颜色
	 */
	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
