/*
 * On a pull-to-refresh gesture in the search fragment, resets the loader's request type to 0 and
 * reloads through the fragment's loadMore.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    // Outer instance
    final PlatformSearchFragment fragment;

    SearchRefreshListener(PlatformSearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        // The reset comes before loadMore so that the reload runs with request type 0.
        fragment.loader.setRequestType(0);
        fragment.loadMore();
    }
}
