/*
 * When a panel's removal animation ends, drops the panel from the container's list and relays out
 * the rest. Until the animation finishes, the panel stays in both the list and the layout.
 */
package cn.torvarex.widget;

import android.view.animation.Animation;

class WealthPanelRemoveListener implements Animation.AnimationListener {
    final WealthContainerWidget container;
	private final WealthPanel panel;

    WealthPanelRemoveListener(WealthContainerWidget container, WealthPanel panel) {
        this.container = container;
        this.panel = panel;
    }

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		container.panels.remove(panel);
		container.relayoutPanels();
	}
}
