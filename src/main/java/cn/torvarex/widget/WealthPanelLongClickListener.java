package cn.torvarex.widget;

import android.view.View;

/**
 * A long press puts the panel into its delete state and returns true, which consumes the press so
 * no ordinary click follows.
 */
class WealthPanelLongClickListener implements View.OnLongClickListener {
    final WealthContainerWidget container;
	private final WealthPanel panel;

    WealthPanelLongClickListener(WealthContainerWidget container, WealthPanel panel) {
        this.container = container;
        this.panel = panel;
    }

	@Override
	public boolean onLongClick(View v) {
		panel.setDeleteState(true);
		return true;
	}
}
