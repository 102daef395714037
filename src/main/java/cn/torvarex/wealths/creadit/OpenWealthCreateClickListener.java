/*
 * Handles a click on the manual row of CreaditCardCategoryFragment by starting
 * CreateWealthUniteFragment from that screen with a single type argument of 15.
 */
package cn.torvarex.wealths.creadit;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class OpenWealthCreateClickListener implements View.OnClickListener {
    final CreaditCardCategoryFragment fragment;

    OpenWealthCreateClickListener(CreaditCardCategoryFragment creaditCardCategoryFragment) {
        fragment = creaditCardCategoryFragment;
    }

    @Override
    public void onClick(final View view) {
        Bundle args = new Bundle();
        args.putInt("type", 15);
        Navigator.startFragment(fragment, CreateWealthUniteFragment.class, args);
    }
}
