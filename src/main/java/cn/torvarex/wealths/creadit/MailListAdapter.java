/*
 * Adapts KPMailList items to ResourceListItem rows, reusing a recycled row when one is given.
 * getMailItem and getItem take list positions that include one header row: position 1 is items[0],
 * and position 0 or any position past the last item gives null.
 */
package cn.torvarex.wealths.creadit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.home.ResourceListItem;
import cn.torvarex.modal.KPMailList;

public class MailListAdapter extends BaseListAdapter<KPMailList> {
    public MailListAdapter(final Context context) {
        super(context);
    }

    public KPMailList getMailItem(int position) {
        if (items != null && position - 1 >= 0 && position - 1 < items.size()) {
            return items.get(position - 1);
        }
        return null;
    }

    @Override
    public KPMailList getItem(final int position) {
        return getMailItem(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = new ResourceListItem(context);
        } else {
            view = convertView;
        }
        // Here the position is used directly as the item index, and the divider line is hidden
        // only on the last row.
        KPMailList item = items.get(position);
        if (item != null) {
            ((ResourceListItem)view).setCreditMailItem(item);
            ((ResourceListItem)view).setLineShow(position != getCount() - 1);
        }
        return view;
    }
}
