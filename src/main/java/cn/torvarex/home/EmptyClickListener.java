/*
 * Receives clicks on a view and does nothing in onClick, holding only the home fragment reference.
 */
package cn.torvarex.home;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    EmptyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
