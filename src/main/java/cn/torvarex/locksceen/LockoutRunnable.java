/*
 * Starts the unlock lockout: it clears and disables the pattern view, then starts a one-second
 * countdown timer and stores it on the fragment.
 */
package cn.torvarex.locksceen;

class LockoutRunnable implements Runnable {
    final unLockProtectFragment fragment;

    LockoutRunnable(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.patternView.clearPattern();
        fragment.patternView.setEnabled(false);
        fragment.lockoutTimer = new LockoutTimer(this, 30001L, 1000L);
        fragment.lockoutTimer.start();
    }
}
