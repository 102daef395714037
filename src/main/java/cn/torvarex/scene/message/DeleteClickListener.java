/*
 * Forwards a tap on a row's delete button to the hosting message center screen. The row's context
 * is cast to the activity type and then to MessageCenterFragment, so the row must be created with
 * that screen as its context.
 */
package cn.torvarex.scene.message;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;

class DeleteClickListener implements View.OnClickListener {
    /**
     * The row whose message is deleted; its message field is read when the tap happens.
     */
    final MessageListItem item;

    DeleteClickListener(MessageListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BaseFragmentActivity activity = (BaseFragmentActivity) item.getContext();
        // Nothing happens if the row has no context.
        if (activity != null) {
            ((MessageCenterFragment) activity).deleteMessage(item.message);
        }
    }
}
