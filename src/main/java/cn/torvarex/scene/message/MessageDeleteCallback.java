/*
 * Receives the server's reply to a delete request. On success it hands the message to the fragment
 * with flag 2, which removes it from the list and rewrites the cache.
 */
package cn.torvarex.scene.message;

import cn.torvarex.modal.KPMessage;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class MessageDeleteCallback extends ResponseCallback<JSONObject> {
    final MessageCenterFragment fragment;
    private final KPMessage message;

    MessageDeleteCallback(MessageCenterFragment fragment, KPMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        // On failure it only shows the error; the message stays in the list and the cache.
        if (response.isSuccessful()) {
            fragment.handleResponse(response, message, 2);
        } else {
            response.showErrorMsg();
        }
    }
}
