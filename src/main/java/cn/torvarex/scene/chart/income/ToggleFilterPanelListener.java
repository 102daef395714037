/*
 * Toggles the filter panel of IncomeFragment between shown and hidden, and sets the arrow icon
 * from the panel's new state.
 */
package cn.torvarex.scene.chart.income;

import android.view.View;

import cn.ixvevel.app.assistant.R;

class ToggleFilterPanelListener implements View.OnClickListener {
    final IncomeFragment fragment;

    ToggleFilterPanelListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The values 0 and 8 are View.VISIBLE and View.GONE, so a hidden panel takes up no layout
        // space.
        this.fragment.itemContainer.setVisibility(this.fragment.itemContainer.getVisibility() == 0 ? 8 : 0);
        this.fragment.controlImage.setImageResource(this.fragment.itemContainer.getVisibility() == 0 ? R.drawable.icon_chart_income_arrow_up : R.drawable.icon_chart_income_arrow_down);
    }
}
