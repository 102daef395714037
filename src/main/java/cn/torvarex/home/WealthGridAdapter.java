/*
 * Feeds wealth panels to the draggable home grid, keeping its own reference to the list that it
 * also gives to the base adapter.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;

import com.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.ArrayList;

public class WealthGridAdapter extends BaseDynamicGridAdapter {
    private ArrayList<KPWealth> wealths;

    protected WealthGridAdapter(Context context, int columnCount) {
        super(context, columnCount);
    }

    /**
     * The list goes to the base class with set and is also kept here. getView indexes this field,
     * so setWealths must run before the grid asks for views.
     */
    public void setWealths(ArrayList<KPWealth> wealths) {
        set(wealths);
        this.wealths = wealths;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled panels are reused. Each bind replaces the delete listener so that it carries
        // the current wealth and position.
        if (convertView == null) {
            convertView = new WealthPanel(getContext());
        }
        WealthPanel countryContainer = (WealthPanel) convertView;
        KPWealth self = (KPWealth) this.wealths.get(position);
        if (self != null) {
            countryContainer.setData(self);
            countryContainer.setDeleteListener(new WealthDeleteListener2(this, countryContainer, self, position));
        }
        return convertView;
    }
}
