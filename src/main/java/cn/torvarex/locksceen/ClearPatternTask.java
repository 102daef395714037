/*
 * Runnable that erases the drawing on the set-password screen's pattern view when it is run,
 * usually after a delay.
 */
package cn.torvarex.locksceen;

class ClearPatternTask implements Runnable {
    final SetLockPasswordFragment fragment;

    ClearPatternTask(SetLockPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.patternView.clearPattern();
    }
}
