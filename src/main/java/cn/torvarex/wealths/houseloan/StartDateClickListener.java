/*
 * Opens the start-date picker through showStartDatePicker when the start-date row is tapped.
 */
package cn.torvarex.wealths.houseloan;

import android.view.View;

class StartDateClickListener implements View.OnClickListener {
    final CreateHouseLoanPostFragment fragment;

    StartDateClickListener(CreateHouseLoanPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showStartDatePicker();
    }
}
