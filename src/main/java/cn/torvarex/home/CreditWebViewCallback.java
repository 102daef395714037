/*
 * Answers two web page requests from the credit screen with plain dialogs. A login request shows a
 * yes/no prompt whose buttons have no listeners, so either button only closes it. Share info is
 * listed as title, subtitle, thumbnail address and link, with one closing button.
 */
package cn.torvarex.home;

import android.app.AlertDialog;
import android.webkit.WebView;

class CreditWebViewCallback implements CreditActivity.WebCallback {
    final SocreStoreFragment owner;

    CreditWebViewCallback(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLoginRequired(WebView view, String url) {
        new AlertDialog.Builder(view.getContext()).setTitle("跳转登录").setMessage("跳转到登录页面？").setPositiveButton("是", null).setNegativeButton("否", null).show();
    }

    @Override
    public void onShareInfo(WebView view, String link, String icon, String title, String desc) {
        String[] infos = new String[]{"标题：" + title, "副标题：" + desc, "缩略图地址：" + icon, "链接：" + link};
        new AlertDialog.Builder(view.getContext()).setTitle("分享信息").setItems(infos, null).setNegativeButton("确定", null).show();
    }
}
