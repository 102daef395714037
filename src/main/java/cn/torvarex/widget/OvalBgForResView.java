/*
 * Fills its area with a resource colour in a shape that is flat along the top and rounded by a
 * half-oval along the bottom. onMeasure stores the chosen width and height in fields, and onDraw
 * builds the path from those fields. Drawing therefore relies on measurement having run first.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;

/**
 * 圆角矩形背景
 */
public class OvalBgForResView extends View {

	/**
	 * Evaluated once at class load, so the app's data manager must already exist when this class
	 * is first used.
	 */
	private static int radiusPx = UMApp.getInstance().dataManager.scaleWidth(20);
	private static int defaultPadding = 5;

	private Paint paint;
	private int fillColor;

	private int measuredWidth, measuredHeight;
	private int radius, centerX, centerY;

	private boolean dirty = true;// 数据为脏，需要重新绘制

	public OvalBgForResView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFillColor();
	}

	public OvalBgForResView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFillColor();
	}

	public OvalBgForResView(Context context) {
		super(context);
		initFillColor();
	}

	/**
	 * 测量视图大小
	 * 
	 * @param measureSpec
	 * @param isWidth
	 * @return
	 */
	private int measureDimension(int measureSpec, boolean isWidth) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// With no parent constraint, the width falls back to the screen width and the height to
		// 400 px. An exact or at-most spec uses its size as is.
		if (MeasureSpec.UNSPECIFIED == specMode) {
			if (isWidth) {
				result = UMApp.getInstance().dataManager.getScreenWidth();
			} else {
				result = 400;
			}
		}
		else {
			result = specSize;
		}
		// Cached for drawHalfOval, which reads these fields rather than getWidth and getHeight.
		if (isWidth) {
			measuredWidth = result;
		}
		else {
			measuredHeight = result;
		}
		return result;
	}

	/**
	 * 绘制半形椭圆
	 * 
	 * @param canvas
	 */
	private void drawHalfOval(Canvas canvas) {
		initPaint();
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);

		Path path = new Path();
		RectF oval = new RectF(); // 先设定一个RectF,这是椭圆的外切矩形  
		oval.left = 0;
		oval.top = 0;
		oval.right = measuredWidth;
		oval.bottom = measuredHeight / 2 + 1;

		RectF oval2 = new RectF(); // 先设定一个RectF,这是椭圆的外切矩形  
		oval2.left = 0;
		oval2.top = 0;
		oval2.right = measuredWidth;
		oval2.bottom = measuredHeight;
		
		path.moveTo(0, 0);
		path.lineTo(measuredWidth, 0);
		// The right side goes one pixel past the middle, so the top part overlaps where the arc
		// starts.
		path.lineTo(measuredWidth, measuredHeight / 2 + 1);
		// Passing forceMoveTo true starts a new contour at the oval's rightmost point (width,
		// height/2) and sweeps 180 degrees through the bottom to (0, height/2). Filling closes
		// each contour, and together they cover the top-half rectangle plus the lower half of the
		// oval.
		path.arcTo(oval2, 0, 180, true);
		path.lineTo(0, 0);
		path.setFillType(Path.FillType.WINDING); 
		canvas.drawPath(path, paint);
	}

	/**
	 * Reuses one Paint and resets it each time, so settings from an earlier draw don't carry over.
	 */
	private void initPaint() {
		if (paint == null) {
			paint = new Paint();
		}
		else {
			paint.reset();
		}
		paint.setAntiAlias(true);
	}

	/**
	 * 初始化颜色
	 */
	public void initFillColor() {
		// Each constructor reads the colour once; calling this later changes the colour only from
		// the next redraw.
		fillColor = getContext().getResources().getColor(R.color.res_head_bg_blue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		initPaint();
		
		drawHalfOval(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置默认宽高
		setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));

	}

	/**
	 * 设置圆心位置及半径
	 * 
	 * @param centerX
	 * @param centerY
	 * @param radius
	 */
	public void setCircleCenter(int centerX, int centerY, int radius) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;

		dirty = true;
		this.invalidate();
	}

}
