/*
 * Frame container that builds its structure and moves a hovering view by posting work to its own
 * message queue, so each step runs later on the UI thread, after the current call returns. The
 * inner scroll view reports every vertical scroll offset back to its owner, which posts a position
 * update carrying that offset.
 */
package cn.torvarex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 带悬浮View的自定义ScrollView容器
 */
public class MyHoveringScrollView extends FrameLayout {

	NotifyingScrollView scrollView;
	View hoverView; // 要悬浮的View
	int topPosition; // 悬浮View应该处于ScrollView的位置

	ViewGroup hoverContainer; // 存放悬浮View的容器
	ViewGroup contentContainer; // 放置正常View的容器

	public MyHoveringScrollView(Context context) {
		this(context, null);
	}

	public MyHoveringScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyHoveringScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Posted rather than run directly, so the structure work happens only after the
		// constructor has returned.
		postLayoutUpdate();
	}

	/**
	 * 初始化View结构视图
	 */
	public void postLayoutUpdate() {
		post(new ActivityTask(this));
	}

	/**
	 * 刷新悬浮View到ScrollView正确的位置
	 */
	public void updateHoverPosition(int top) {
		post(new HoverPositionTask(this, top));
	}

	/**
	 * 返回当前ScrollView
	 */
	public NotifyingScrollView getScrollViewReal() {
		return scrollView;
	}

	/**
	 * 设置悬浮View的位置
	 */
	public void setTopView(int topHoverView) {
		post(new TopViewTask(this, topHoverView));
	}

	@SuppressLint("ViewConstructor")
	static class NotifyingScrollView extends SpringScrollView {

		private MyHoveringScrollView owner;

		public NotifyingScrollView(Context context, MyHoveringScrollView owner) {
			super(context);
			// Fill viewport stretches the scroll view's child to at least the viewport height when
			// the content is shorter.
			setFillViewport(true);
			this.owner = owner;
		}

		/**
		 * ScrollView滚动时候的监听事件
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			// t is the new vertical scroll offset; each scroll change queues one hover position
			// update on the owner.
			owner.updateHoverPosition(t);
		}

	}
}
