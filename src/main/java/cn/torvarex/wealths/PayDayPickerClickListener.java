package cn.torvarex.wealths;

import android.view.View;

class PayDayPickerClickListener implements View.OnClickListener {
    final CreateCustomHouseFundActivity activity;

    PayDayPickerClickListener(CreateCustomHouseFundActivity createCustomHouseFundActivity) {
        this.activity = createCustomHouseFundActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the picker is open. The keyboard is hidden before showing. 80
        // is Gravity.BOTTOM.
        if (!this.activity.dayPicker.isShowing()) {
            CreateCustomHouseFundActivity.hideKeyboard(this.activity, view);
            this.activity.dayPicker.showAtLocation(this.activity.payDateItem, 80, 0, 0);
        }
    }
}
