/*
 * Opens the WealthAssetFragment page when the asset tile is clicked, but only if the fragment is
 * attached to a HomeActivity; otherwise the click does nothing. A null argument is passed to
 * Navigator.openPage.
 */
package cn.torvarex.scene.chart;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.chart.asset.WealthAssetFragment;

class AssetClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    AssetClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && fragment.getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) fragment.getActivity();
            Navigator.openPage(activity, WealthAssetFragment.class, null);
        }
    }
}
