package cn.torvarex.widget;

import android.view.View;

/**
 * Reports a tap on a panel to the container's WealthPanelListener, and does nothing when no
 * listener is registered.
 */
class WealthPanelClickListener implements View.OnClickListener {
    final WealthContainerWidget container;
	private final WealthPanel panel;

    WealthPanelClickListener(WealthContainerWidget container, WealthPanel panel) {
        this.container = container;
        this.panel = panel;
    }

	@Override
	public void onClick(View arg0) {
		if (container.listener != null) {
			container.listener.onPanelClicked(panel);
		}
	}
}
