/*
 * Runnable that erases whatever is drawn on the unlock screen's pattern view when it is run.
 */
package cn.torvarex.locksceen;

class ClearUnlockPatternTask implements Runnable {
    final unLockProtectFragment fragment;

    ClearUnlockPatternTask(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.patternView.clearPattern();
    }
}
