/*
 * Listens for integer state events and asks WealthSortFragment to refresh only when the sub-event
 * equals 300; every other value is ignored.
 */
package cn.torvarex.scene.setting;

import cn.torvarex.framework.IntCallback;

class WealthSortEventListener implements IntCallback {

    final WealthSortFragment fragment;

    WealthSortEventListener(WealthSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int subEvent) {
        if (subEvent == 300) {
            fragment.postRefresh();
        }
    }
}
