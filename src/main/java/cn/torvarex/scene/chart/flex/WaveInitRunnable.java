/*
 * Applies the header's wave setup, posted by the fragment to the header view's queue.
 */
package cn.torvarex.scene.chart.flex;

class WaveInitRunnable implements Runnable {

    final WealthFlexFragment fragment;

    WaveInitRunnable(WealthFlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerView.initWave();
    }
}
