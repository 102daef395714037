/*
 * Shows or hides a row's delete button on a long press. It flips the message's deleteStatus flag
 * and rebinds the list.
 */
package cn.torvarex.scene.message;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPMessage;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageCenterFragment fragment;

    MessageLongClickListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position is shifted by one for the list header
        fragment.messages.get(i - 1).deleteStatus = !fragment.messages.get(i - 1).deleteStatus;
        // Rebinding makes setMessage show or hide the button; returning true means the press does
        // not also count as a tap.
        fragment.adapter.setItems(fragment.messages, false);
        return true;
    }
}
