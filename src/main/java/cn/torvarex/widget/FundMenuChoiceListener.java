/*
 * Handles the fund action sheet opened by WealthDetailMenuListener. Option 0 opens the fragment's
 * decimal-number input dialog with request code 1101. Options 1 and 2 open the trade record screen
 * for the panel's wealth with record types 2 and 3.
 */
package cn.torvarex.widget;

import android.text.InputType;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

class FundMenuChoiceListener implements ActionSheet.ActionSheetListener {
    final WealthDetailMenuListener owner;

    FundMenuChoiceListener(WealthDetailMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionToggled(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOptionSelected(ActionSheet actionSheet, int index) {
        // Indexes follow the order of the option array given to showActionSheet by
        // WealthDetailMenuListener, and any index other than 0, 1 or 2 is ignored.
        if(index == 1){
            Navigator.openTradeRecord((BaseFragmentActivity)owner.panel.getContext(), ((KPWealth)owner.panel.wealth).identify, 2, owner.panel.wealth.CurrencyMoenyTypeForView());
        }
        else if(index == 2){
            Navigator.openTradeRecord((BaseFragmentActivity)owner.panel.getContext(), ((KPWealth)owner.panel.wealth).identify, 3, owner.panel.wealth.CurrencyMoenyTypeForView());
        }
        else if(index == 0){
            // Only a WealthDetailFragment host can show the input dialog, so with any other
            // BaseFragmentActivity option 0 does nothing.
            BaseFragmentActivity activity = (BaseFragmentActivity) owner.panel.getContext();
            if(activity instanceof WealthDetailFragment){
                WealthDetailFragment fragment = (WealthDetailFragment)activity;
                fragment.showVerifyInputDialogCancelable(1101, "\u5f53\u524d\u6301\u6709\u4efd\u6570", null , InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
            }
        }
    }
}
