package cn.torvarex.wealths.security;

import android.view.View;

import cn.torvarex.framework.SchemeIntentFactory;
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
		
		// Same type codes as the category screen: 0 opens the stock list, 1 the fund list, and any
		// other value opens nothing.
		if(fragment.categoryType==0){
			SchemeIntentFactory.openActivity(fragment, StockListFragment.class,
					null);
		}else if(fragment.categoryType==1){
			SchemeIntentFactory.openActivity(fragment, FundListFragment.class, null);
		}		
	}
}
