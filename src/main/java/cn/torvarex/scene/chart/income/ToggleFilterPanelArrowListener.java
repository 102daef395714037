/*
 * Toggles the filter panel of IncomeFragment between shown and hidden, and swaps the arrow icon to
 * match.
 */
package cn.torvarex.scene.chart.income;

import android.view.View;

import cn.ixvevel.app.assistant.R;

class ToggleFilterPanelArrowListener implements View.OnClickListener {
    final IncomeFragment fragment;

    ToggleFilterPanelArrowListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.itemContainer.setVisibility(this.fragment.itemContainer.getVisibility() == 0 ? 8 : 0);
        // The visibility is read again after the toggle, so an up arrow means the panel is now
        // shown.
        this.fragment.controlImage.setImageResource(this.fragment.itemContainer.getVisibility() == 0 ? R.drawable.icon_chart_income_arrow_up : R.drawable.icon_chart_income_arrow_down);
    }
}
