/*
 * Passes each delivered reply, successful or not, to the store fragment's parseStoreData. Network
 * failures are left to the base class.
 */
package cn.torvarex.home;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class StoreInfoCallback extends ResponseCallback<JSONObject> {
    final SocreStoreFragment owner;

    StoreInfoCallback(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> data) {
        super.onResponseSucess(data);
        this.owner.parseStoreData(data);
    }
}
