package cn.torvarex.widget;

import android.view.View;

/**
 * Turns a click into the panel's delete request by calling its deleteListener when one is set, and
 * does nothing otherwise.
 */
class PanelMoreClickListener implements View.OnClickListener {
    final WealthPanel panel;

    PanelMoreClickListener(WealthPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        if (panel.deleteListener != null) {
            panel.deleteListener.onDelete();
        }
    }
}
