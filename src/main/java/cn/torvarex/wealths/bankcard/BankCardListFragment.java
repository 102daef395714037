/*
 * Lists the banks the user can pick, with a fixed footer tip and an extra "其他银行" entry at the end.
 * On first setup the loader is created, registered through setCallback and asked to load. A later
 * setup reuses the adapter and loader and rebuilds the rows from the items already received,
 * through onRefresh.
 */
package cn.torvarex.wealths.bankcard;

import cn.torvarex.util.DensityUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 银行卡分支
 * 
 */
public class BankCardListFragment extends BaseListFragment {

	
	BankCardListAdapter adapter;
	private BankCardListLoader loader;
	
	@Override
	protected void initView() {
		super.initView();
		
		titleBar.setTitle(this.getString(R.string.title_financebank_desc));
	}

	@Override
	protected void initData() {
		super.initData();
		// A gap row is added as the list header, and pull-to-refresh is switched off because
		// the list loads once.
		super.addListHeader();
		swipeRefreshLayout.setEnabled(false);
		
		/*
		 * 添加listView底部
		 */
		RelativeLayout footer = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.common_listview_head_gap, listView, false);
		footer.findViewById(R.id.listview_head_line)
				.setVisibility(View.VISIBLE);
		
		TextView footView = new TextView(this);
		footView.setText(getResources().getString(R.string.tips_bankcard_list_bottom));
		footView.setTextSize(13);
		footView.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
		footView.setSingleLine(true);
		
		footer.addView(footView);
		
		// The params exist only after addView, which gives the text RelativeLayout params, so the
		// centring rule must come after it.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) footView.getLayoutParams();
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Passing false makes the footer not selectable, so taps on it do not reach the item click
		// listener.
		listView.addFooterView(footer, null, false);
		footer.getLayoutParams().height = DensityUtil.dpToPx(150.0F);
		
		
		if (adapter == null) {
			adapter = new BankCardListAdapter(this);
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(adapter);

		}
		
		listView.setOnItemClickListener(new BankCardItemClickListener(this));
		
		if (loader == null) {
			loader = new BankCardListLoader(this);
			setCallback(loader);
			loader.loadBanks();
		} else {
			onRefresh();
		}
		
		
	}
	
	
	@Override
	protected void onRefresh() {
		stateView.setViewState(MultiStateView.ViewState.CONTENT);
		ArrayList<KPCardBank> items = loader.getItems();
		if (items != null) {
			KPCardBank others = new KPCardBank();
			others.type = 1;
			others.name = "其他银行";
			// The copy keeps the appended entry out of the loader's own list, so repeated
			// refreshes add it only once. It has type 1, so tapping it takes the manual path.
			ArrayList<KPCardBank> shown = new ArrayList<KPCardBank>(items);
			shown.add(others);
			if (adapter != null) {
				adapter.setItems(shown, false);
			}
		}
	}
	
}
