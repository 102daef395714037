package cn.torvarex.widget;

/**
 * Serves as a panel's delete listener. It first removes the panel from the container and then
 * tells the container's WealthPanelListener, if one exists, that the panel was removed.
 */
class PanelCallbackAdapter implements WealthPanel.DeleteListener {
    final WealthContainerWidget container;
	private final WealthPanel panel;

    PanelCallbackAdapter(WealthContainerWidget container, WealthPanel panel) {
        this.container = container;
        this.panel = panel;
    }

	@Override
    public void onDelete() {
        container.removePanel(panel);
        if (container.listener != null) {
            container.listener.onPanelRemoved(panel);
        }
    }
}
