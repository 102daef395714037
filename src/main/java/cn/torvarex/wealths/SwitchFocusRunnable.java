package cn.torvarex.wealths;

/**
 * Runnable action for focus change on the switch
 */
class SwitchFocusRunnable implements Runnable {
    final SwitchToggleListener listener;

    SwitchFocusRunnable(SwitchToggleListener switchToggleListener) {
        this.listener = switchToggleListener;
    }

    @Override
    public void run() {
        // Runs after SwitchToggleListener has made monthlyItem visible.
        this.listener.activity.monthlyItem.requestFocus();
    }
}
