/*
 * Shows the monthly and pay date rows when the house fund switch turns on and hides them when it
 * turns off. Turning on also queues a focus move onto the monthly row.
 */
package cn.torvarex.wealths;

import android.view.View;

import cn.torvarex.widget.ShSwitchView;

/**
 * The listener for the house fund switch
 */
class SwitchToggleListener implements ShSwitchView.OnSwitchChangeListener {
    final CreateCustomHouseFundActivity activity;

    SwitchToggleListener(CreateCustomHouseFundActivity createCustomHouseFundActivity) {
        this.activity = createCustomHouseFundActivity;
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        if (checked) {
            // The focus request is posted instead of called inline. On the same thread it runs
            // after both rows become visible, since a GONE view cannot take focus.
            this.activity.handler.post(new SwitchFocusRunnable(this));
            this.activity.monthlyItem.setVisibility(View.VISIBLE);
            this.activity.payDateItem.setVisibility(View.VISIBLE);
            return;
        }
        // GONE removes the rows from the layout, not just from view.
        this.activity.monthlyItem.setVisibility(View.GONE);
        this.activity.payDateItem.setVisibility(View.GONE);
    }
}
