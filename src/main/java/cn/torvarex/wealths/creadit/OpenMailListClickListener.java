/*
 * Handles a click on the automatic row of CreaditCardCategoryFragment by starting
 * CreaditCardMailListFragment from that screen with no arguments.
 */
package cn.torvarex.wealths.creadit;

import android.view.View;

import cn.torvarex.framework.Navigator;

class OpenMailListClickListener implements View.OnClickListener {
    final CreaditCardCategoryFragment fragment;

    OpenMailListClickListener(CreaditCardCategoryFragment creaditCardCategoryFragment) {
        fragment = creaditCardCategoryFragment;
    }

    @Override
    public void onClick(final View view) {
        // 跳入到邮箱列表界面.
        Navigator.startFragment(fragment, CreaditCardMailListFragment.class, null);
    }
}
