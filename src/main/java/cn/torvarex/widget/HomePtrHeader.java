/*
 * Inflates custom_home_refresh_layout once at construction; it holds no state and adds no methods
 * of its own.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.ixvevel.app.assistant.R;

/**
 * The home pull-to-refresh header. It only gives the pull its height; the home dashboard itself
 * shows the pull progress.
 */
public class HomePtrHeader extends FrameLayout {

	public HomePtrHeader(Context context) {
		super(context);
		View.inflate(context, R.layout.custom_home_refresh_layout, this);
	}
}
