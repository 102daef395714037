/*
 * On click, opens a web page built from AppConfig.jifengUrl, with a fixed title, through Navigator
 * on the owning fragment.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.Navigator;
import cn.torvarex.util.UrlBuilder;

class PointsDetailClickListener implements View.OnClickListener {
    final SocreStoreFragment owner;

    PointsDetailClickListener(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(this.owner, UrlBuilder.buildUrl(AppConfig.jifengUrl), "\u79ef\u5206\u660e\u7ec6");
    }
}
