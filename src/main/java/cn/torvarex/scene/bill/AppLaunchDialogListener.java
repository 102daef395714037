/*
 * Acts on the choice from the alarm share action sheet by opening the matching app, then dismisses
 * the sheet. Cancel or toggle only dismisses it.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.ActionSheet;

class AppLaunchDialogListener implements ActionSheet.ActionSheetListener {
	final AlarmShareClickListener clickListener;

	AppLaunchDialogListener(AlarmShareClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onOptionSelected(ActionSheet actionSheet, int index) {
		// Index 0 is the first listed option and index 1 the second. Exceptions from openApp are
		// swallowed, so the dismiss below still runs.
		try {
			if (index == 0) {
				this.clickListener.fragment.openApp("com.eg.android.AlipayGphone");
			} else if (index == 1) {
				this.clickListener.fragment.openApp("com.tencent.mm");
			}
		} catch (Exception e) {
		}
		if (actionSheet != null) {
			actionSheet.dismiss();
		}
	}

	@Override
	public void onOptionToggled(ActionSheet actionSheet, boolean isCancel) {
		if (actionSheet != null) {
			actionSheet.dismiss();
		}
	}
}
