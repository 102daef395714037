/*
 * Appends the widget wealth's monthsDetail to its adapter, passing false to appendMonths.
 */
package cn.torvarex.wealths.detail;

class P2PMonthsDetailRunnable implements Runnable {
    final DetailP2PNewWidget widget;

    P2PMonthsDetailRunnable(DetailP2PNewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.adapter.appendMonths(widget.wealth.monthsDetail, false);
    }
}
