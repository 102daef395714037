/*
 * When a panel's move animation ends, reinserts the panel at the target position in the
 * container's list, reports the move and relays out all panels.
 */
package cn.torvarex.widget;

import android.view.animation.Animation;

class WealthPanelMoveListener implements Animation.AnimationListener {
    final WealthContainerWidget container;
	private final WealthPanel panel;
	private final int position;

    WealthPanelMoveListener(WealthContainerWidget container, WealthPanel panel, int position) {
        this.container = container;
        this.panel = panel;
        this.position = position;
    }

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (panel != null) {
			// Removing before adding at position means moving A from index 0 to 2 in A,B,C gives
			// B,C and then B,C,A. The reported source index is the panel's tag, read before
			// relayoutPanels runs.
			container.panels.remove(panel);
			container.panels.add(position, panel);
			if (container.listener != null) {
				container.listener.onPanelMoved((Integer) panel.getTag(), position);
			}
		}
		container.relayoutPanels();
	}
}
