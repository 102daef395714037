/*
 * Main-thread handler that turns a BaseFragment's posted message codes into its callbacks. It
 * holds a strong reference to the fragment.
 */
package cn.torvarex.framework;

import android.os.Handler;
import android.os.Message;

import cn.torvarex.modal.UMResponse;

class FragmentHandler extends Handler {
    final BaseFragment owner;

    FragmentHandler(BaseFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.what;
        if (type == 10000) {
            owner.setupListeners();
        } else if (type == 10001) {
            // A null obj is passed through as a null response, while a non-UMResponse obj throws
            // ClassCastException.
            UMResponse response = msg.obj != null ? (UMResponse)msg.obj : null;
            owner.onResponse(response);
        } else if (type == 10002){
            owner.onRefresh();
        } else {
            // Any other code goes to the fragment's own handleMessage.
            owner.handleMessage(msg);
        }
        if (owner.handling) {
            owner.handling = false;
        }
    }
}
