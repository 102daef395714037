/*
 * Feeds a ListView from a MoneyFundSectionIndex, whose flattened rows mix IndexSection headers
 * with KPMoneyFund entries. Each row is a MoneyFundListItemView, and the type of entry at a
 * position switches it into header or fund mode. Header rows cannot be clicked. Until setIndex is
 * called, the list is empty.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

public class MoneyFundAdapter extends BaseAdapter {
    private Context context;
    private MoneyFundSectionIndex index;

    public MoneyFundAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes the list read getCount again and rebind its rows from the new
     * index.
     */
    public void setIndex(MoneyFundSectionIndex index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // While index is null the count is 0, so the list never asks getView, which reads index
        // unchecked.
        if (this.index != null) {
            return this.index.countEntries();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.index != null) {
            Object object = this.index.getEntryAt(position);
            if (object != null) {
                return object;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new MoneyFundListItemView(this.context);
        }
        // A recycled view may have been a header or a fund; each setter switches its mode. Any
        // other entry, null included, leaves the view as it was last bound.
        Object entry = this.index.getEntryAt(position);
        if (entry instanceof KPMoneyFund) {
            KPMoneyFund item = (KPMoneyFund) entry;
            if (item != null) {
                ((MoneyFundListItemView) convertView).setMoneyFund(item);
            }
        } else if (entry instanceof IndexSection) {
            IndexSection section = (IndexSection) entry;
            ((MoneyFundListItemView) convertView).setIndexPath(section);
            ((MoneyFundListItemView) convertView).setBackgroundColor(this.context.getResources().getColor(
                    R.color.title_gap));
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int posititon) {
        // Header rows are disabled so a tap on a letter header never reaches the item click
        // listener.
        if (this.index == null || (this.index.getEntryAt(posititon) instanceof IndexSection)) {
            return false;
        }
        return true;
    }
}
