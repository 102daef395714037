/*
 * Click handler for the container in the title bar's left slot; it runs the fragment's back logic
 * and ignores whether the back step was consumed.
 */
package cn.torvarex.home;

import android.view.View;

class ProtocolBackClickListener implements View.OnClickListener {
    final ProtocolFragment fragment;

    ProtocolBackClickListener(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.shouldInterceptBack();
    }
}
