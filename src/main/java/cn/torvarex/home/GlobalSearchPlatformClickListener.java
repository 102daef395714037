/*
 * Handles a click on one P2P platform result in global search by calling Navigator.openFund with
 * the fragment, the row position, the platform's identify and name, and the constant 100.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPP2PPlatform;

class GlobalSearchPlatformClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;
    private final KPP2PPlatform platform;

    GlobalSearchPlatformClickListener(GlobalSearchFragment fragment, int position, KPP2PPlatform platform) {
        this.fragment = fragment;
        this.position = position;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        Navigator.openFund(fragment, position, platform.identify, 100, platform.name);
    }
}
