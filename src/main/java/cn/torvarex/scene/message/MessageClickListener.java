/*
 * Handles taps on message rows. It looks up the tapped message, asks the server to mark it read,
 * and passes the reply to MessageOpenCallback.
 */
package cn.torvarex.scene.message;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.modal.KPMessage;

class MessageClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterFragment fragment;

    MessageClickListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getMessageAt returns null for the header, so a tap on the header sends no request.
        KPMessage selectItem = fragment.adapter.getMessageAt(i);
        if (selectItem != null) {
            RetrofitFactory.createServiceWithoutToken(FinanceApi.class).markMessageRead(selectItem.id, fragment.userState.getUid())
                    .enqueue(new MessageOpenCallback(this, selectItem));
        }
    }
}
