/*
 * Saves the url field of a successful reply that has data into pendingText, where the title bar's
 * right button reads it.
 */
package cn.torvarex.home;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class StoreUrlCallback extends ResponseCallback<JSONObject> {
    final SocreStoreFragment owner;

    StoreUrlCallback(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> data) {
        super.onResponseSucess(data);
        if (data.isSuccessfulAndHasData()) {
            // optString gives an empty string if url is missing, which keeps the right button
            // inactive. Unsuccessful replies leave pendingText unchanged.
            this.owner.pendingText = data.getData().optString("url");
        }
    }
}
