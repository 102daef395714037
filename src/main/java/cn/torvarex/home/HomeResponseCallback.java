/*
 * Runs the base success handling first, then shows the response's error message whenever the
 * result is flagged as an error.
 */
package cn.torvarex.home;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class HomeResponseCallback extends ResponseCallback<JSONObject> {
    final HomeFragment homeFragment;

    HomeResponseCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        if (response.isErrorResult()) {
            response.showErrorMsg();
        }
    }
}
