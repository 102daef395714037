/*
 * Opens the IncomeFragment page when the income tile is clicked, but only if the fragment is
 * attached to a HomeActivity; otherwise the click does nothing. A null argument is passed to
 * Navigator.openPage.
 */
package cn.torvarex.scene.chart;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.chart.income.IncomeFragment;

class IncomeClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    IncomeClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && fragment.getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) fragment.getActivity();
            Navigator.openPage(activity, IncomeFragment.class, null);
        }
    }
}
