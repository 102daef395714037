package cn.torvarex.wealths.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPP2PWealth;

/**
 * 拨打P2P平台电话
 */
class P2PCallClickListener implements View.OnClickListener {
    private final KPP2PWealth wealth;
    final DetailP2PWidget widget;

    P2PCallClickListener(DetailP2PWidget widget, KPP2PWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
     * permission. setLockCheckEnabled(false) is set before leaving for the call.
     */
    @Override
    public void onClick(View v) {
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + wealth.platform.phone));
        ((BaseFragmentActivity) widget.getContext()).setLockCheckEnabled(false);
        Navigator.startIntent((BaseFragmentActivity) widget.getContext(), dialIntent);
    }
}
