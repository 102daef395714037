package cn.torvarex.scene.chart.income;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.scene.chart.income.IncomeDetailsListFragment.IncomeDetailItem;

/**
 * Opens the sub-list of one day's income details when a row in the details list is tapped, passing
 * the row's date along.
 */
class IncomeDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeDetailsListFragment fragment;

    IncomeDetailsItemClickListener(IncomeDetailsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored while the adapter holds no items, so a tap on an empty or placeholder
        // list opens nothing.
        if (this.fragment.adapter.getItems() != null && this.fragment.adapter.getItems().size() > 0) {
            IncomeDetailItem item = this.fragment.adapter.getDetailItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("startdate", item.date);
                // This list always passes 1 for "optional", while IncomeItemClickListener derives
                // the value from daysFilled.
                bundle.putInt("optional", 1);
                Navigator.startFragment(this.fragment, IncomeDetailsSubListFragment.class, bundle);
            }
        }
    }
}
