/*
 * Copies diffFakerLayout's current width and height into the fragment's header fields, then sends
 * message 650 to its handler; sizes read before layout are zero.
 */
package cn.torvarex.home;

import android.util.Log;

class DayEarnMeasureTask implements Runnable {
    final HomeFragment fragment;

    DayEarnMeasureTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.headerMaxWidth = fragment.diffFakerLayout.getWidth();
        fragment.headerHeight = fragment.diffFakerLayout.getHeight();

        fragment.handler.sendEmptyMessage(650);
        Log.e("----dayEarnWidth---", fragment.headerMaxWidth + "");
    }
}
