/*
 * Toggles the layout's content between expanded and collapsed, ignoring clicks while the animating
 * flag is set. After each toggle it sets the flag and posts ToggleRunnable after the layout's
 * duration in milliseconds.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
	final ExpandableLayout layout;

	ExpandToggleClickListener(ExpandableLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (!layout.animating) {
			if (layout.content.getVisibility() == View.VISIBLE)
				layout.collapse(layout.content);
			else
				layout.expand(layout.content);
			layout.animating = true;
			(new Handler()).postDelayed(new ToggleRunnable(this), layout.duration.intValue());
		}
	}
}
