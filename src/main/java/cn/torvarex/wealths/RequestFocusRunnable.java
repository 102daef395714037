/*
 * Moves input focus to the activity's money item when run. As a Runnable, it can be queued rather
 * than called inline.
 */
package cn.torvarex.wealths;

/**
 * Runnable action for requestion focus
 */
class RequestFocusRunnable implements Runnable {
    final CreateCustomHouseFundActivity activity;

    RequestFocusRunnable(CreateCustomHouseFundActivity createCustomHouseFundActivity) {
        this.activity = createCustomHouseFundActivity;
    }

    @Override
    public void run() {
        this.activity.moneyItem.requestFocus();
    }
}
