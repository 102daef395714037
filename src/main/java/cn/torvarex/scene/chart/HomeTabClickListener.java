/*
 * Switches the hosting HomeActivity to its first tab, index 0, when the tips view's top area is
 * clicked; clicks are ignored when the fragment is detached or hosted elsewhere.
 */
package cn.torvarex.scene.chart;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class HomeTabClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    HomeTabClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity()!= null && fragment.getActivity() instanceof HomeActivity){
            HomeActivity activity = (HomeActivity)fragment.getActivity();
            activity.selectTab(0);
        }
    }
}
