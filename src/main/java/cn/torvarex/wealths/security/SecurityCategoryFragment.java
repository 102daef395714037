/*
 * Category screen with two entries. The first describes stocks or funds depending on the "type"
 * extra and opens the matching market list; the second opens the security list for that type.
 * categoryType is read in handleExtras and shared with both click listeners, which read it when an
 * entry is tapped.
 */
package cn.torvarex.wealths.security;

import android.os.Bundle;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.CategoryItemWidget;

public class SecurityCategoryFragment extends BaseCategoryActivity {

	/**
	 * 0 selects the stock texts and 1 the fund texts. It defaults to 0 when the extra is absent.
	 */
	int categoryType;

	@Override
	public void onResponse(UMResponse resp) {

	}

	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);

		categoryType = bundle.getInt("type", 0);
	}

	@Override
	protected void initView() {
		super.initView();

		this.titleBar.setTitle(getString(R.string.title_security_desc));
	}

	@Override
	protected void initData() {
		super.initData();

		CategoryItemWidget stockItem = new CategoryItemWidget(this);
		CategoryItemWidget autoItem = new CategoryItemWidget(this);

		this.container.addView(stockItem);
		this.container.addView(autoItem);

		stockItem.setFirst(true);
		
		String title = "";
		String desc = "";
		
		// Any type other than 0 or 1 leaves both texts empty, and the first entry then opens
		// nothing.
		if(categoryType==0){
			title = this.getString(R.string.hint_security_stock_desc);
			desc= this.getString(R.string.tip_security_stock_desc);			
		}else if(categoryType==1){
			title = this.getString(R.string.hint_security_fund_desc);
			desc = this.getString(R.string.tip_security_fund_desc);
		}
		
		stockItem.setItemData(desc,title, R.drawable.icon_security_market);
		autoItem.setFirst(false).setLast();
		autoItem.setItemData(
				getResources().getString(
						R.string.category_security_auto_title),
				getResources()
						.getString(R.string.category_security_auto_desc),
				R.drawable.icon_security_account);

		stockItem.setOnClickListener(new CategoryStockClickListener(this));
		autoItem.setOnClickListener(new CategoryAutoClickListener(this));
	}

	/**
	 * Refresh and reload do nothing, because both entries are built once in initData.
	 */
	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onReload() {
	}
}
