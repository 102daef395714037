package cn.torvarex.scene.chart.income;

import android.util.Log;

import cn.torvarex.widget.SpringScrollView;

/**
 * Triggers paging when the scroll view reaches its bottom edge.
 */
class IncomeScrollBottomListener implements SpringScrollView.ScrollBoundaryListener {
    final IncomeFragment fragment;

    IncomeScrollBottomListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTop() {
    }

    // Schedules loading of the next page when the first tab is scrolled to the bottom
    @Override
    public void onBottom() {
        Log.e("msg", "bottom");
        if (this.fragment.isVisibleToUser() && this.fragment.table.getClickPosition() == 0) {
            // Message 650 is posted after 150 ms, and only while visible and on position 0.
            this.fragment.handler.sendEmptyMessageDelayed(650, 150);
        }
    }
}
