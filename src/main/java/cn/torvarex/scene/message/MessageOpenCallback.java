/*
 * Receives the server's reply to a mark-read request. On success it passes the message to the
 * fragment with flag 1, which saves the read status and opens the message.
 */
package cn.torvarex.scene.message;

import cn.torvarex.modal.KPMessage;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class MessageOpenCallback extends ResponseCallback<JSONObject> {
    final MessageClickListener listener;
    private final KPMessage message;

    MessageOpenCallback(MessageClickListener listener, KPMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        // The superclass handler runs first, before the success check.
        super.onResponseSucess(response);
        // On failure it shows the error, and the message is neither marked read nor opened.
        if (response.isSuccessful()) {
            listener.fragment.handleResponse(response, message, 1);
        } else {
            response.showErrorMsg();
        }
    }
}
