/*
 * Set on the percentage block, making it clickable; the body inside the HomeActivity check is
 * empty, so no click has any effect.
 */
package cn.torvarex.scene.chart;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class NoOpClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    NoOpClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicking the percentage area triggers no action
        if (fragment.getActivity() != null && fragment.getActivity() instanceof HomeActivity) {

        }
    }
}
