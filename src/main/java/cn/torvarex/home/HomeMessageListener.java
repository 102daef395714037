/*
 * Reacts to integer state codes while the home fragment is attached. Codes 300 and 400 send
 * handler message 1005, and 917 sends MSG_NOTIFY_REFRESH. Code 2000 refreshes the message icon
 * from the unread state, and 918 clears configManager.needsRefresh and starts
 * HomeActivity.downloadUpdate(false).
 */
package cn.torvarex.home;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.framework.IntCallback;
import cn.torvarex.framework.UMApp;

class HomeMessageListener implements IntCallback {
    final HomeFragment homeFragment;

    HomeMessageListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (this.homeFragment.getActivity() != null) {
            if (state == 300 || state == 400) {
                this.homeFragment.handler.sendEmptyMessage(1005);
            } else if (state == 2000) {
                if (!(this.homeFragment.titleBar == null || this.homeFragment.msgImage == null)) {
                    // The icon switches between the on and off message drawables according to
                    // MessageCache.hasUnread. It is skipped while the title bar or icon view has
                    // not been built yet.
                    this.homeFragment.msgImage.setBackgroundResource(MessageCache.getInstance(UMApp.getInstance()).hasUnread() ? R.drawable.icon_menu_msg_on : R.drawable.icon_menu_msg_off);
                }
            } else if (state == 917) {
                this.homeFragment.handler.sendEmptyMessage(HomeFragment.MSG_NOTIFY_REFRESH);
            } else if (state == 918) {
                this.homeFragment.configManager.needsRefresh = false;
                ((HomeActivity) this.homeFragment.getActivity()).downloadUpdate(false);
            }
        }
    }
}
