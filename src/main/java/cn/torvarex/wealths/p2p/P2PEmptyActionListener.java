/*
 * Handles the action button on the P2P empty-result view by opening the fund screen with a fixed
 * identifier and name, whatever search produced the empty result.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.framework.Navigator;
import cn.torvarex.widget.ListViewNoResultView;

class P2PEmptyActionListener implements ListViewNoResultView.ClickActionListener {
    final P2PListFragment fragment;

    P2PEmptyActionListener(P2PListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEmptyAction() {
        Navigator.openFund(fragment, 13,
                "38", 100, "其他");
    }
}
