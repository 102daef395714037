/*
 * Hands every reply that reaches onResponseSucess to parseStoreData, whatever its status. Failures
 * get only the base class handling.
 */
package cn.torvarex.home;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class StoreDataCallback extends ResponseCallback<JSONObject> {
    final SocreStoreFragment owner;

    StoreDataCallback(SocreStoreFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> data) {
        super.onResponseSucess(data);
        this.owner.parseStoreData(data);
    }
}
