/*
 * Handles a click in the home ad dialog. It uploads a page-view event, passes
 * configManager.pendingUrl through UrlBuilder.buildUrl, opens the result as a web page with an
 * empty title, and then dismisses the dialog.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.UrlBuilder;

class HomeAdClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeAdClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        EventLogger.uploadEvent("viewHomeADPage", null);
        Navigator.openWebPage((BaseFragmentActivity) this.homeFragment.getActivity(), UrlBuilder.buildUrl(this.homeFragment.configManager.pendingUrl), "");
        this.homeFragment.adDialog.dismiss();
    }
}
