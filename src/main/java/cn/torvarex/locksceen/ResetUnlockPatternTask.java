/*
 * Runnable that clears the pattern drawn on the unlock fragment's pattern view when it runs.
 */
package cn.torvarex.locksceen;

class ResetUnlockPatternTask implements Runnable {
    final unLockProtectFragment fragment;

    ResetUnlockPatternTask(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.patternView.clearPattern();
    }
}
