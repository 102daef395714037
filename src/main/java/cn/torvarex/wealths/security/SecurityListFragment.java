/*
 * Shows the list of securities. initData adds a list header and a fixed-height footer tip, wires
 * the adapter and click listener, then registers SecurityDataLoader as the fragment's callback and
 * starts loading. onRefresh copies the loader's current items into the adapter and switches to the
 * content state.
 */
package cn.torvarex.wealths.security;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.widget.MultiStateView;

public class SecurityListFragment extends BaseListFragment {

	private SecurityDataLoader itemsLoader;
	SecurityListAdapter adapter;

	/**
	 * Taken from the "securityType" extra; it is 0 when the extra is absent.
	 */
	int securityType = 0;

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse resp) {

	}

	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);

		securityType = bundle.getInt("securityType", 0);
	}

	@Override
	protected void initView() {
		super.initView();

		this.titleBar.setTitle(getString(R.string.title_security_business_desc));
	}

	@Override
	protected void initData() {
		super.initData();

		super.addListHeader();

		// Pull-to-refresh is off, so the list is filled only by the loadSecurities call below.
		swipeRefreshLayout.setEnabled(false);

		// Inflating with the list as parent but without attaching gives the footer layout params,
		// which the height change below relies on.
		RelativeLayout bottomTips = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.common_listview_head_gap, this.listView, false);

		bottomTips.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
		bottomTips.findViewById(R.id.listview_bottom_line).setVisibility(View.INVISIBLE);
		
		TextView tipText = new TextView(this);
		tipText.setText(this.getResources().getString(R.string.tips_security_list_bootom));
		tipText.setTextSize(13);
		tipText.setTextColor(this.getResources().getColor(R.color.text_color_item_no_deep));
		tipText.setSingleLine(true);

		bottomTips.addView(tipText);
		
		// The cast holds because addView into a RelativeLayout gives the child RelativeLayout
		// params, which is why this comes after addView.
		RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
		textLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Passing false makes the footer unselectable, so taps on it are not treated as item
		// clicks.
		this.listView.addFooterView(bottomTips,null,false);
		
		// 150 dp is converted to pixels for the screen density.
		bottomTips.getLayoutParams().height = DensityUtil.dpToPx(150.0F);
		
		adapter = new SecurityListAdapter(this);		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SecurityItemClickListener(this));

		// Data
		itemsLoader = new SecurityDataLoader(this);
		// The callback is registered before loadSecurities so the response has a receiver.
		setCallback(itemsLoader);

		itemsLoader.loadSecurities();

	}

	@Override
	protected void onRefresh() {
		this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
		if (null != adapter) {
			adapter.setItems(itemsLoader.getItems(), false);
		}
	}

	@Override
	protected void onReload() {
	}
}
