/*
 * Submits the housing fund record's new monthly status when the switch flips. It then shows the
 * amount and pay date rows when the switch is on and hides them when it is off.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.widget.ShSwitchView;

class MonthlyStatusSwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final DetailCustomHouseFundWidget widget;

    MonthlyStatusSwitchListener(DetailCustomHouseFundWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        ((WealthDetailFragment) widget.getContext()).submitVerifyData("HOUSEFUND", ((KPHouseFundWealth) widget.houseFundWealth).identify, "", String.format("{'monthlystatus':%s}", String.valueOf(on)));
        // GONE rather than INVISIBLE takes the two rows out of the layout, so the views below them
        // move up.
        if (on) {
            widget.amountItem.setVisibility(View.VISIBLE);
            widget.payDateItem.setVisibility(View.VISIBLE);
        } else {
            widget.amountItem.setVisibility(View.GONE);
            widget.payDateItem.setVisibility(View.GONE);
        }
    }
}
