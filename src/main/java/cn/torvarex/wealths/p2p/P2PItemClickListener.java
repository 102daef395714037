/*
 * Opens the detail screen for a tapped P2P platform row. Header rows are disabled by
 * P2PListAdapter.isEnabled, so taps come from platform rows, and a null item is ignored.
 */
package cn.torvarex.wealths.p2p;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPP2PPlatform;

class P2PItemClickListener implements AdapterView.OnItemClickListener {
    final P2PListFragment fragment;

    P2PItemClickListener(P2PListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPP2PPlatform platform = (KPP2PPlatform) fragment.adapter.getItem(position);
        if (platform != null) {
            Navigator.openFund(fragment, 13,
                    platform.identify, 100, platform.name);
        }
    }
}
