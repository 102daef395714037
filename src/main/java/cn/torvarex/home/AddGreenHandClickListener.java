/*
 * On click, shows a loading dialog and starts the mockUser request, passing the fragment's uid as
 * both arguments. The reply goes to AddGreenHandCallback, which reaches the fragment through this
 * listener.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class AddGreenHandClickListener implements View.OnClickListener {

    final ResourceListFragment fragment;

    AddGreenHandClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isVisibleToUser()) {
            fragment.showLoading("");
        }
        RetrofitFactory.createServiceWithoutToken(UserApi.class).mockUser(fragment.userState.getUid(), fragment.userState.getUid()).enqueue(new AddGreenHandCallback(this));
        // extras is replaced with a fresh map on every click, so keys from earlier events are
        // dropped before logging.
        fragment.extras = new HashMap<String, Object>();
        fragment.extras.put("type", "addgreenhand");
        EventLogger.logEvent(2, "ResourceListFragment", fragment.extras);
    }
}
