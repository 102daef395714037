/*
 * Screen listing the fund (type 2) or stock (type 9) records of one holding, with a fixed column
 * header above the list and a totals footer below it. initData creates the TransactionListLoader
 * and the adapter, and binding the adapter starts the load. onRefresh redraws the rows, writes the
 * total into the footer and passes any deletion result back to the caller. A long press on a row
 * opens confirmDelete, whose confirm button sends the deletion through the loader.
 */
package cn.torvarex.wealths.detail.transaction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.MultiStateView;

public class TransactionListActivity extends BaseListFragment {
	
	String walletId;
	int type;
	TransactionAdapter adapter;
	private String moneyType;
	private TransactionItemWidget footerWidget;

	@SuppressLint("ResourceAsColor")
	private void addFooterWidget(){
		footerWidget = new TransactionItemWidget(this);
		footerWidget.setTitle("", "", "", true);
		listView.addFooterView(footerWidget);
		footerWidget.setBackColor(R.color.title_gap);
		//设置隐藏分倍线
		footerWidget.hideDivider();
		footerWidget.setLinearHigh(PermissionUtils.dp2px(this, 40.0F));
	}
	
	@SuppressLint("ResourceAsColor")
	private void addHeaderWidget(String title1, String title2, String title3){
		TransactionItemWidget headerWidget = new TransactionItemWidget(this);
		headerWidget.setTitle(title1, title2, title3, false);
		((ViewGroup)getContentView(this)).addView(headerWidget,1);
		headerWidget.setBackColor(R.color.title_gap);
		headerWidget.setTextPostion(Gravity.BOTTOM);
		headerWidget.setLinearHigh(PermissionUtils.dp2px(this, 40.0F));

	}
	
	@Override
	public void finishLoading() {
		// Skipped once the screen is finishing; the spinner is stopped 500 ms after the content
		// state is shown.
		if (!isFinishing()) {
			stateView.setViewState(MultiStateView.ViewState.CONTENT);
			listView.postDelayed(new StopRefreshRunnable(this), 500);
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle("交易明细");
	}
	
	public void confirmDelete(final TransactionItem item) {
		// 显示提示框
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
		alertDialogBuilder
				.builder()
				.setTitle("提示")
				.setMessage(getString(R.string.tips_transaction_delete))
				.setCancelable(false)
				.setNegativeButton("取消", new CancelDeleteListener(this))
				.setPositiveButton("确定", new ConfirmDeleteListener(this, item))
				.show();
	}
	

	
	@Override
	protected void initData() {
		super.initData();
		// Layout shown when there are no records.
		stateView.setViewForState(R.layout.transaction_listempty,
				MultiStateView.ViewState.EMPTY);
		//设置下拉刷新失效
		swipeRefreshLayout.setEnabled(false);
	    // The footer is added before setAdapter, since older ListView versions reject
	    // addFooterView once an adapter is set.
	    addFooterWidget();
		adapter = new TransactionAdapter(this);
		callback = new TransactionListLoader(this);
		TransactionListLoader loader = (TransactionListLoader)callback;
		// The loader's walletId is set from moneyType; it becomes each item's label, printed
		// before the price.
		loader.setWalletId(moneyType);
		setCallback(callback);
		 //头部标题
		switch (type) {
		// Type 2 lists fund records and type 9 stock records; any other type adds no header and
		// binds nothing.
		case 2:
			addHeaderWidget("日期", "份数", "总金额");
			adapter.bindSellRecords(callback, walletId);
			break;
		case 9:
			//设置头部标题
			addHeaderWidget("日期", "持股数", "价格");
			adapter.bindBuyRecords(callback, walletId);
			break;

		}
		//记录详情删除操作
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		listView.setAdapter(adapter);

	}
	

	
	@Override
	protected void handleExtras(Bundle arguments) {
		walletId = arguments.getString("wealthid");
		type = arguments.getInt("type");
		moneyType = arguments.getString("moneytype");
		statParams.put("type", type);
	}

	@Override
	protected void onRefresh() {
		TransactionListLoader loader = (TransactionListLoader)callback;
		// resultJson is set only by a successful delete, so result code 1 tells the caller that
		// records changed.
		if (!TextUtils.isEmpty(loader.resultJson)) {
			Intent data = new Intent();
			data.putExtra("result", loader.resultJson);
			setResult(1, data);
		}
		adapter.notifyDataSetChanged();
		  switch (type) {
		  case 2:
			  // Fund totals show two decimals and stock totals none, e.g. a total of 1500.0 shows
			  // as 持股数合计: 1500.
			  footerWidget.setTitle("", "", String.format("持有份数合计: %.2f", loader.totalAmount), true);
			  break;
		  case 9:
			  //设置页脚
			  footerWidget.setTitle("", "", String.format("持股数合计: %.0f", loader.totalAmount), true);
			  break;

		  }
		finishLoading();
		super.onRefresh();
	}
	
	@Override
	protected void onReload() {
		// finishLoading sets the content state, so the empty state must be set after it to be the
		// one shown.
		finishLoading();
		stateView.setViewState(MultiStateView.ViewState.EMPTY);
		super.onReload();
	}
	

}
