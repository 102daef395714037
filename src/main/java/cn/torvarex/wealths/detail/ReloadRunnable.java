/*
 * Asks the fragment to reload its wealth type. For wealth type 8 the swipe-refresh spinner stays
 * off; for every other type it is turned on before the request.
 */
package cn.torvarex.wealths.detail;

import cn.torvarex.modal.KPWealth;

class ReloadRunnable implements Runnable {
    final WealthDetailFragment fragment;

    ReloadRunnable(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 类型 8 不显示下拉刷新动画
        if (((KPWealth) fragment.wealth).type == 8) {
            fragment.sendTypeMessage(fragment.wealthType);
        } else {
            fragment.refreshLayout.setRefreshing(true);
            fragment.sendTypeMessage(fragment.wealthType);
        }
    }
}
