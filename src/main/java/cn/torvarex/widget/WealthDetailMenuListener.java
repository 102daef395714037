/*
 * Title-bar handler for a wealth detail panel. A right click acts on the wealth type. A credit
 * wealth opens the credit detail screen with its credit as JSON. A stock or fund without a
 * securities entry opens an action sheet, handled by StockMenuChoiceListener or
 * FundMenuChoiceListener, which reach the panel through this object's panel field.
 */
package cn.torvarex.widget;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

class WealthDetailMenuListener implements UMTitleBar.TitleBarListener {
    final WealthDetailPanel panel;

    WealthDetailMenuListener(WealthDetailPanel panel) {
        this.panel = panel;
    }

	/**
	 * A left click only calls startExit. The context must be a WealthDetailFragment, or the
	 * cast fails.
	 */
	@Override
	public void onLeftClick() {
		((WealthDetailFragment) panel.getContext()).startExit();
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onRightClick() {

        if (panel.wealth != null && panel.wealth instanceof KPCreaditWealth) {

            // A credit wealth with no credit still opens the detail screen, with an empty string
            // as its data.
            String transations = "";

            if (((KPCreaditWealth) panel.wealth).credit != null) {
                transations = ((KPCreaditWealth) panel.wealth).credit.toJson()
                        .toString();
            }

            Navigator.openCreditDetail(
                    (BaseFragmentActivity) panel.getContext(),
                    transations,
                    ((KPWealth) panel.wealth).identify);

        }
        
        // A stock that has a securities entry gets no menu. The three option strings are passed in
        // index order 0, 1, 2, matching the branches in StockMenuChoiceListener.
        if(panel.wealth != null && panel.wealth instanceof KPStockWealth && panel.wealth.getSecuritiesEntry() == null)
        {
        	((WealthDetailFragment)panel.getContext()).showActionSheet(new StockMenuChoiceListener(this), "\u53d6\u6d88", new String[]{"\u76f4\u63a5\u8c03\u6574\u6301\u80a1\u6570", "\u8bb0\u4e00\u7b14\u4e70\u5165", "\u8bb0\u4e00\u7b14\u5356\u51fa"});
        }
        
        // Same rule as for stocks, using FundMenuChoiceListener and its option order.
        if(panel.wealth != null && panel.wealth instanceof KPFundWealth && panel.wealth.getSecuritiesEntry() == null)
        {
        	((WealthDetailFragment)panel.getContext()).showActionSheet(new FundMenuChoiceListener(this), "\u53d6\u6d88", new String[]{"\u76f4\u63a5\u8c03\u6574\u6301\u6709\u4efd\u6570", "\u8bb0\u4e00\u7b14\u7533\u8d2d", "\u8bb0\u4e00\u7b14\u8d4e\u56de"});
        }
        
		return;

	}
}
