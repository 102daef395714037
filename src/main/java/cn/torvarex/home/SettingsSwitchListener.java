/*
 * Reacts to the lock switch in settings. A logged-in user turning it on sees the modify row and is
 * sent to set a lock password. Turning it off hides the row and saves needLockScreen as false.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.locksceen.SetLockPasswordFragment;
import cn.torvarex.widget.SettingItemWidget;

class SettingsSwitchListener implements SettingItemWidget.SwitchListener {
    final SettingFragment owner;

    SettingsSwitchListener(SettingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        if (this.owner.configManager.isLogin) {
            if (on) {
                this.owner.gestureModifyItem.setVisibility(View.VISIBLE);
                if (this.owner.getActivity() != null) {
                    // needLockScreen is not set on this path. If the fragment is detached, the row
                    // is still shown but no password screen opens. The cast needs a
                    // BaseFragmentActivity host.
                    Navigator.startFragment((BaseFragmentActivity) this.owner.getActivity(), SetLockPasswordFragment.class, null);
                    return;
                }
                return;
            }
            this.owner.gestureModifyItem.setVisibility(View.GONE);
            this.owner.configManager.needLockScreen = false;
            this.owner.configManager.saveSettings();
            return;
        }
        // Not logged in: ask for login and switch back
        this.owner.showLoginRequiredDialog();
        // on ^ true equals !on, so a switch just turned on is set back to off.
        this.owner.gestureItem.setSwitchStatus(on ^ true);
    }
}
