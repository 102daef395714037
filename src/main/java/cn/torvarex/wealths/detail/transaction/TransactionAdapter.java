/*
 * List adapter for transaction rows that keeps no data of its own. Count and items are read live
 * from the bound TransactionListLoader, so after the loader changes its items,
 * notifyDataSetChanged is enough to redraw.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.framework.RequestCallback;

/**
 *  交易明细适配器
 *
 */
public class TransactionAdapter extends BaseAdapter {
	private Context context;
	private TransactionListLoader loader;

	public TransactionAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the loader and starts loadSellRecords, the stock record request. A bind call must
	 * come before the adapter is attached, since getCount dereferences loader.
	 */
	public void bindBuyRecords(RequestCallback callback, String walletId) {
		loader = (TransactionListLoader) callback;
		loader.loadSellRecords(walletId);
	}

	/**
	 * Stores the loader and starts loadBuyRecords, the fund record request.
	 */
	public void bindSellRecords(RequestCallback callback, String walletId) {
		loader = (TransactionListLoader) callback;
		loader.loadBuyRecords(walletId);
	}

	@Override
	public int getCount() {
		return loader.getItems() != null ? loader.getItems().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return loader.getItems() != null ? loader.getItems().get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionItemWidget itemWidget;
		if (convertView == null) {
			itemWidget = new TransactionItemWidget(context);
			// The row widget is its own tag, so a recycled view is reused as is and only refilled
			// by setData.
			itemWidget.setTag(itemWidget);
			convertView = itemWidget;
		} else {
			itemWidget = (TransactionItemWidget) convertView.getTag();
		}
		itemWidget.setData((TransactionItem) getItem(position));
		return convertView;
	}
}
