/*
 * Inflates emptywealth_layout once and keeps the picture and the tip, so a screen can swap the
 * picture or hide the tip for its own empty state.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * The empty state of the wealth lists: a picture and, unless hidden, a tip under it.
 */
public class EmptyWealthView extends LinearLayout {
	private ImageView imageView;
	private TextView tipsView;

	public EmptyWealthView(Context context) {
		super(context);
		View.inflate(context, R.layout.emptywealth_layout, this);
		imageView = (ImageView) findViewById(R.id.img);
		tipsView = (TextView) findViewById(R.id.tips);
	}

	public void setEmptyImage(int resId) {
		imageView.setImageResource(resId);
	}

	public void setEmptyImage(int resId, int width, int height) {
		imageView.setImageResource(resId);
		// The width and height are written in pixels into the picture's existing layout params.
		// Changing the params in place does not trigger a new layout, so requestLayout follows.
		imageView.getLayoutParams().width = width;
		imageView.getLayoutParams().height = height;
		imageView.requestLayout();
	}

	public void setTipsShow(boolean show) {
		tipsView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
