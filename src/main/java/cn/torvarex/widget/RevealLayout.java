/*
 * Clips the topmost child of this frame layout to a circle centred on the view, so that changing
 * the radius reveals or hides that child over the children beneath it. onSizeChanged places the
 * centre at the middle of the view and picks the starting radius from contentShown. setClipRadius
 * and setContentShown change the radius and request a redraw, and drawChild applies the circle on
 * every draw pass. getClipRadius reads the current radius back.
 */
package cn.torvarex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RevealLayout extends FrameLayout {
	private int centerX;
	private float clipRadius = 0; // 剪切区域半径
	private int centerY = 0;
	private boolean contentShown = true; // 标志内容被完全展露？否则隐藏起来
	private Path clipPath = new Path();

	public RevealLayout(Context context) {
		this(context, null);
	}

	public RevealLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(11)
	public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Android 4.3前使用软件图层绘制
		if (Build.VERSION.SDK_INT < 18 && Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * 计算从点(x,y)出发可以到达四个角的半径最大值
	 */
	private float computeMaxRadius(int x, int y) {
		// These hold the larger horizontal and vertical distances, which are squared only in the
		// return: a 100x60 view with point (30,20) gives 70 and 40, so the radius is
		// sqrt(4900+1600), about 80.6, which reaches the farthest corner.
		int maxXSquare = Math.max(x, getWidth() - x);
		int maxYSquare = Math.max(y, getHeight() - y);

		return (float) Math.sqrt(maxXSquare * maxXSquare + maxYSquare * maxYSquare);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean invalidate = true;
		int index = this.indexOfChild(child);

		// 仅当当前child在最顶层时才创建圆形剪裁区域
		if (index == getChildCount() - 1) {
			clipPath.reset();
			clipPath.addCircle(centerX, centerY, clipRadius, Path.Direction.CW);

			// Saving and restoring keeps the circular clip from reaching drawing that comes after
			// this child.
			canvas.save();

			canvas.clipPath(clipPath);
			invalidate = super.drawChild(canvas, child, drawingTime);

			canvas.restore();
		} else {
			invalidate = super.drawChild(canvas, child, drawingTime);
		}

		return invalidate;
	}

	// publicly getter and setter
	public float getClipRadius() {
		return clipRadius;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.centerX = w / 2;
		this.centerY = h / 2;

		if (!contentShown) {
			clipRadius = 0;
		} else {
			// Half the diagonal reaches every corner from the centre, so a 300x400 view gets
			// radius 250.
			clipRadius = (float) (Math.sqrt(w * w + h * h) / 2); // 设置剪裁为全屏幕大小
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setClipRadius(float radius) {
		this.clipRadius = radius;
		invalidate();
	}

	public void setContentShown(boolean show) {
		this.contentShown = show;

		if (!this.contentShown) {
			clipRadius = 0;
		} else {
			// Uses the centre set by onSizeChanged; before the first layout the centre and size
			// are 0, so the radius comes out 0.
			clipRadius = computeMaxRadius(centerX, centerY);
		}

		invalidate();
	}
}
