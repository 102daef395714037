/*
 * On click, if the panel's context is a WealthDetailFragment, opens that fragment's cancelable
 * input dialog with request code 1008. The dialog accepts unsigned decimals and gets false for the
 * flag AmountClickListener calls editable. Any other host gets no response.
 */
package cn.torvarex.widget;

import android.text.InputType;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.wealths.detail.WealthDetailFragment;

class IncomeRateClickListener implements View.OnClickListener {
    final WealthDetailPanel panel;

    IncomeRateClickListener(WealthDetailPanel panel) {
        this.panel = panel;
    }

	@Override
	public void onClick(View v) {
		BaseFragmentActivity activity = (BaseFragmentActivity) panel.getContext();
		if(activity instanceof WealthDetailFragment){
			WealthDetailFragment fragment = (WealthDetailFragment)activity;
			fragment.showVerifyInputDialogCancelable(1008, "\u4fee\u6539\u5e74\u5316\u6536\u76ca\u7387", null , InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
		}
	}
}
