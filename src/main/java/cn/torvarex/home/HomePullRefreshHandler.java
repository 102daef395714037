/*
 * Decides when the home screen may be pulled to refresh and starts the reload. Pulling is refused
 * while the mask is visible or the grid is in edit mode; otherwise the library's default pull-down
 * check decides. A started refresh clears HomeActivity.pageSwitched when the fragment is attached,
 * and then always calls fetchHomeData.
 */
package cn.torvarex.home;

import android.view.View;

import com.srain.cube.views.ptr.PtrDefaultHandler;
import com.srain.cube.views.ptr.PtrFrameLayout;
import com.srain.cube.views.ptr.PtrHandler;

class HomePullRefreshHandler implements PtrHandler {
    final HomeFragment homeFragment;

    HomePullRefreshHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
        boolean z;
        if (this.homeFragment.isMaskVisible() || this.homeFragment.gridView.isEditMode()) {
            z = false;
        } else {
            z = PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, content, header);
        }
        return z;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frameLayout) {
        if (this.homeFragment.getActivity() != null) {
            ((HomeActivity) this.homeFragment.getActivity()).pageSwitched = false;
        }
        this.homeFragment.fetchHomeData();
    }
}
