/*
 * List adapter that shows each WealthRecord in an AccountItemView, reusing a recycled row when the
 * list passes one in.
 */
package cn.torvarex.scene.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;

public class WealthHistoryAdapter extends BaseListAdapter<WealthHistoryManageFragment.WealthRecord> {

    public WealthHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = convertView;
        // Recycled views are cast to AccountItemView below, which holds because this adapter only
        // ever creates that type.
        if (itemView == null) {
            itemView = new AccountItemView(context);
        }

        ((AccountItemView) itemView).setWealthHistoryData(items.get(position));
        return itemView;
    }
}
