/*
 * Supplies MessageListItem rows for the message list. It binds each KPMessage and decides which
 * timeline connector lines to draw. getMessageAt maps ListView positions, which include the
 * header, back to item indexes for the click listener.
 */
package cn.torvarex.scene.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPMessage;

public class MessageAdapter extends BaseListAdapter {
    public MessageAdapter(Context context) {
        super(context);
    }


    // pos counts the list header, so the item index is pos - 1
    public KPMessage getMessageAt(int pos) {
        // Returns null for the header (pos 0 gives index -1) and for any position past the last
        // item.
        if (items == null || pos - 1 < 0 || pos - 1 >= items.size())
            return null;
        return (KPMessage) items.get(pos - 1);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused as they are; only a null view creates a new row.
        if (view == null) {
            view = new MessageListItem(context);
        }
        // Here i is already an item index, since the ListView leaves out the header when calling
        // the adapter.
        KPMessage listMessage = (KPMessage) items.get(i);
        if (listMessage != null) {
            MessageListItem lv = (MessageListItem) view;
            lv.setMessage(listMessage);
            // With one item both lines are hidden. The first row hides its upper line and the last
            // row its lower one, so the timeline starts and ends at the outer dots.
            if(items.size() == 1){
                lv.setLineShow(false, false);
            } else if (i == 0) {
                lv.setLineShow(false, true);
            } else if (i == this.getCount() - 1) {
                lv.setLineShow(true, false);
            } else {
                lv.setLineShow(true, true);
            }
        }
        return view;
    }
}
