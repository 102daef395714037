/*
 * On pull-to-refresh, asks the sub-category fragment's loader to fetch the sub-categories again
 * for the current user id and the fragment's platform id.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

class SubCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    // Outer instance
    final PlatformSubCategoryFragment fragment;

    SubCategoryRefreshListener(PlatformSubCategoryFragment fragment) {

        this.fragment = fragment;
    }

	@Override
	public void onRefresh() {
		fragment.loader.loadSubCategories(fragment.userState.getUid(), fragment.platformId);
	}

}
