/*
 * Opens the web page at AppConfig.yuerUrl under a fixed title when clicked, and does nothing while
 * the home fragment is detached.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;

class BalanceBookClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    BalanceBookClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, and the cast below needs a
        // live host activity.
        if (this.homeFragment.getActivity() != null) {
            Navigator.openWebPage((BaseFragmentActivity) this.homeFragment.getActivity(), AppConfig.yuerUrl, "余额记账法");
        }
    }
}
