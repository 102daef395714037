/*
 * Handles the store title bar. Left goes back and the title does nothing. Right opens the credit
 * page at the URL that StoreUrlCallback saved in pendingText.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import cn.torvarex.widget.UMTitleBar;

class StoreTitleBarListener implements UMTitleBar.TitleBarListener {
    final SocreStoreFragment owner;

    StoreTitleBarListener(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onLeftClick() {
        this.owner.back();
    }

    @Override
    public void onRightClick() {
        // A right click is ignored until that URL has arrived, and while the screen is finishing.
        if (!TextUtils.isEmpty(this.owner.pendingText) && !this.owner.isFinishing()) {
            this.owner.showLoading("");
            this.owner.openCredit(this.owner.pendingText);
        }
    }
}
