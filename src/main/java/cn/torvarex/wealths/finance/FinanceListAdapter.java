/*
 * Adapter over KPFinance items for the product list. It draws each item with a
 * FinanceListItemView, reusing the recycled view when one is given.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPFinance;

public class FinanceListAdapter extends BaseListAdapter<KPFinance> {

    public FinanceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View rv = null;
        if (convertView == null) {
            rv = new FinanceListItemView(this.context);
        } else {
            rv = convertView;
        }

        // A null item leaves a recycled view showing whatever product it showed before.
        KPFinance item = this.items.get(position);
        if (null != item) {
            ((FinanceListItemView) rv).setFinance(item);
        }
        return rv;
    }
}
