/*
 * Opens the P2P platform's h5url in a web page titled 平台详情. The widget's context must be a
 * WealthDetailFragment for the cast.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.Navigator;

class P2PPlatformInfoClickListener implements View.OnClickListener {
    final DetailP2PNewWidget widget;

    P2PPlatformInfoClickListener(DetailP2PNewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(((WealthDetailFragment) widget.getContext()),
                widget.wealth.platform.h5url, "平台详情");
    }
}
