/*
 * Opens the market list for the type chosen on the category screen: type 0 opens the stock list,
 * type 1 the fund list, and any other type opens nothing. No arguments are passed to either
 * screen.
 */
package cn.torvarex.wealths.security;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.stock.StockListFragment;

class CategoryStockClickListener implements View.OnClickListener {

    // Outer instance
    final SecurityCategoryFragment fragment;

    CategoryStockClickListener(SecurityCategoryFragment fragment) {

        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		
		if(fragment.categoryType==0){
			Navigator.open(fragment, StockListFragment.class,
					null);
		}else if(fragment.categoryType==1){
			Navigator.open(fragment, FundListFragment.class, null);
		}		
	}
}
