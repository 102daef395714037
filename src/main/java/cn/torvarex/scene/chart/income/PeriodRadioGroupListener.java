/*
 * Maps a change of the day, week or month radio button to a call of resetAndLoad on the details
 * list fragment, with the matching period string.
 */
package cn.torvarex.scene.chart.income;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PeriodRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    private final RadioButton dayButton;
    final IncomeDetailsListFragment fragment;
    private final RadioButton monthButton;
    private final RadioButton weekButton;

    /**
     * The three buttons are stored so that their view ids can be compared with the checked id on
     * every change.
     */
    PeriodRadioGroupListener(IncomeDetailsListFragment fragment, RadioButton radioButtonDay, RadioButton radioButtonWeek, RadioButton radioButtonMonth) {
        this.fragment = fragment;
        this.dayButton = radioButtonDay;
        this.weekButton = radioButtonWeek;
        this.monthButton = radioButtonMonth;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is compared with the ids of day, week and month in that order. An id that
        // matches none of them, including the -1 that RadioGroup reports when the check is
        // cleared, triggers no reload.
        if (checkedId == this.dayButton.getId()) {
            this.fragment.resetAndLoad("day");
        } else if (checkedId == this.weekButton.getId()) {
            this.fragment.resetAndLoad("week");
        } else if (checkedId == this.monthButton.getId()) {
            this.fragment.resetAndLoad("month");
        }
    }
}
