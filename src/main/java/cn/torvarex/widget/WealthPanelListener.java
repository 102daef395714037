/*
 * Callbacks through which the container reports panel moves, taps and removals.
 */
package cn.torvarex.widget;

public interface WealthPanelListener {
	public void onPanelMoved(int src, int dest);
	public void onPanelClicked(WealthPanel panel);
	public void onPanelRemoved(WealthPanel panel);
}
