package cn.torvarex.scene.login;

import android.view.View;

class CheckMobileWechatClick implements View.OnClickListener {
    final CheckMobileFragment fragment;

    CheckMobileWechatClick(CheckMobileFragment checkMobileFragment) {
        this.fragment = checkMobileFragment;
    }

    /**
     * The loading message is shown before loginWithWeixin runs. Nothing in this click hides it
     * again.
     */
    @Override
    public void onClick(View v) {
        fragment.showLoading("微信登录中...");
        fragment.loginWithWeixin();
    }
}
