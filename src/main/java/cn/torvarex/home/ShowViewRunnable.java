/*
 * Reveals the fragment's bgFaker with no animation, under the same null, visibility and animating
 * guards as the other entrance runnables.
 */
package cn.torvarex.home;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final ResourceListFragment fragment;

    ShowViewRunnable(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bgFaker != null && fragment.isVisibleToUser() && !fragment.animating) {
            fragment.bgFaker.setVisibility(View.VISIBLE);
        }
    }
}
