/*
 * List adapter that binds each KPAccountItem held by the base adapter to an AccountItemView row.
 */
package cn.torvarex.scene.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPAccountItem;

/**
 * @description account list adapter
 */
public class AccountListAdapter extends BaseListAdapter<KPAccountItem> {


    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only rebound with setData, and a new AccountItemView is
        // built only when convertView is null. Any convertView passed in must therefore be an
        // AccountItemView, or the cast below throws.
        if (convertView == null) {
            convertView = new AccountItemView(context);
        }
        AccountItemView itemView = (AccountItemView) convertView;
        itemView.setData(items.get(position));
        return convertView;
    }
};
