/*
 * Moves focus to the given view and opens the soft keyboard for it, but does nothing if the
 * activity is finishing or the view is null.
 */
package cn.torvarex.framework;

import android.view.View;

class FocusRunnable implements Runnable {
    final BaseFragmentActivity activity;
    private final View view;

    FocusRunnable(BaseFragmentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && view != null) {
            view.requestFocus();
            BaseFragmentActivity.showKeyboard(activity, view);
        }
    }
}
