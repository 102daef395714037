/*
 * On click, opens the host fragment's cancelable decimal-number input dialog under request code
 * 1002 and passes the editable flag through, but only when the panel's context is a
 * WealthDetailFragment and the panel holds a wealth.
 */
package cn.torvarex.widget;

import android.text.InputType;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

class AmountClickListener implements View.OnClickListener {
    final WealthDetailPanel panel;
	private final boolean editable;

    AmountClickListener(WealthDetailPanel panel, boolean editable) {
        this.panel = panel;
        this.editable = editable;
    }

	@Override
	public void onClick(View v) {
		// The cast runs before the instanceof check, so the panel's context must be a
		// BaseFragmentActivity or the click throws here.
		BaseFragmentActivity activity = (BaseFragmentActivity) panel.getContext();
		if(activity instanceof WealthDetailFragment && panel.wealth != null){
			WealthDetailFragment fragment = (WealthDetailFragment)activity;
			// wealth type 15 also accepts negative amounts
			if(((KPWealth)panel.wealth).type == 15){
				fragment.showVerifyInputDialogCancelable(1002, "\u4fee\u6539\u91d1\u989d", "" , InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL |InputType.TYPE_NUMBER_FLAG_SIGNED , editable);
			}
			else{
				fragment.showVerifyInputDialogCancelable(1002, "\u4fee\u6539\u91d1\u989d", "" , InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL , editable);
			}

		}
	}
}
