/*
 * Overrides onScrollChanged to pass the vertical offset to one OnBorderListener, then compares
 * that offset with the content's edges; nothing is reported without a listener or a child.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll offset to its border listener, and tells it when the
 * scroll reaches the top or the bottom of the content.
 */
public class BorderScrollView extends ScrollView {
	private OnBorderListener borderListener;

	public BorderScrollView(Context context) {
		super(context);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBorderListener(OnBorderListener listener) {
		borderListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (borderListener == null || getChildCount() == 0) {
			return;
		}
		borderListener.onScrollChanged(t);
		// At most one of top or bottom fires for each change, and top wins when the content is
		// shorter than the view.
		if (t <= 0) {
			borderListener.onScrollToTop();
		} else if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			borderListener.onScrollToBottom();
		}
	}

	/**
	 * onScrollChanged gets the vertical offset, onScrollToTop is called at the top and
	 * onScrollToBottom at the bottom.
	 */
	public interface OnBorderListener {
		void onScrollChanged(int scrollY);

		void onScrollToTop();

		void onScrollToBottom();
	}
}
