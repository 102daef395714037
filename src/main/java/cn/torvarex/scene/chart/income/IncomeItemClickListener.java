package cn.torvarex.scene.chart.income;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.scene.chart.income.IncomeDetailsListFragment.IncomeDetailItem;

/**
 * Opens the sub-list for a tapped row of the income list in IncomeFragment, passing that row's
 * date and a flag taken from the fragment's daysFilled state.
 */
class IncomeItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeFragment fragment;

    IncomeItemClickListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.fragment.adapter.getItems() != null && this.fragment.adapter.getItems().size() > 0) {
            // The position indexes the adapter's item list directly and is cast to
            // IncomeDetailItem, so the adapter's items must be of that type.
            IncomeDetailItem item = (IncomeDetailItem) this.fragment.adapter.getItems().get(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("startdate", item.date);
                // For example, "optional" is sent as 0 when daysFilled is true and as 1 otherwise.
                bundle.putInt("optional", this.fragment.daysFilled ? 0 : 1);
                Navigator.startFragment(this.fragment, IncomeDetailsSubListFragment.class, bundle);
            }
        }
    }
}
