/*
 * Shows fund search results as FundListItemView rows, creating a new row only when no recycled
 * view is passed in.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPFund;

public class FundListAdapter extends BaseListAdapter<KPFund> {

    public FundListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Every row this adapter creates is a FundListItemView, which the cast below depends
            // on.
            convertView = new FundListItemView(context);
        }
        KPFund fund = items.get(index);
        // A null entry leaves a recycled row showing its previous fund.
        if (fund != null){
            ((FundListItemView)convertView).setFund(fund);
        }
        return convertView;
    }
}
