/*
 * A TextView that always reports itself as focused, so behaviour gated on focus, such as marquee
 * scrolling of a single line, runs even when the view does not hold focus.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollingTextView(Context context) {
		super(context);
	}

	// 始终视为已获得焦点
	@Override
	public boolean isFocused() {
		return true;
	}
	
}
