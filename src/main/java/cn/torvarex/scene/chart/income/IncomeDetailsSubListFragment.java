/*
 * Shows the detail rows for one date, taken from the startdate argument. handleExtras reads the
 * arguments. initData then either shows the empty view at once when dayOnly is set, or calls
 * loadData, which sends claimDayBonus for that date. Results come back through deliverData to
 * showData. onResponse switches to the same empty view and shows the response's error message when
 * one is given.
 */
package cn.torvarex.scene.chart.income;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

public class IncomeDetailsSubListFragment extends BaseListFragment {

	private String startDate = "";
	private boolean loading = false;
	private boolean dayOnly = false;

	private IncomeDetailsAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle(TextUtils.isEmpty(startDate) ? "明细" : startDate);
	}

	@Override
	protected void initData() {

		super.initData();

		adapter = new IncomeDetailsAdapter(this);
		adapter.setHasHeader(false);
		adapter.setSubList(true);

		swipeRefreshLayout.setEnabled(false);
		listView.setAdapter(adapter);

		// This empty view is registered for the TIPS state, which both onReload and onResponse
		// switch to.
		EmptyWealthView emptyView = new EmptyWealthView(this);
		emptyView.setEmptyImage(R.drawable.icon_record_no_wealth, DensityUtil.scaleWidth(168.0F), DensityUtil.scaleHeight(268.0F));
		emptyView.setTipsShow(false);
		stateView.setViewForState(emptyView, MultiStateView.ViewState.TIPS);

		if (dayOnly) {
			onReload();
		} else {
			loadData();
		}
	}

	@Override
	protected void onReload() {
		stateView.setViewState(MultiStateView.ViewState.TIPS);
	}

	@Override
	protected void onResponse(UMResponse response) {
		stateView.setViewState(MultiStateView.ViewState.TIPS);
		if (response != null) {
			response.showErrorMsg();
		}
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	protected void handleExtras(Bundle arguments) {
		super.handleExtras(arguments);

		startDate = arguments.getString("startdate");
		// A missing optional value counts as 0, so dayOnly becomes true and no request is sent;
		// optional 1 loads the day.
		dayOnly = arguments.getInt("optional", 0) == 0;
	}

	private void loadData() {

		// The loading flag is raised only while the screen is visible, but the request is sent
		// either way.
		if (isVisibleToUser()) {
			setLoading(true);
		}

		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.claimDayBonus(userState.getUid(), userState.getUid(), startDate)
				.enqueue(new IncomeDetailsSubListCallback(this, this));
	}

	// Lets the callbacks of this package hand loaded items to the private showData
	static void deliverData(IncomeDetailsSubListFragment fragment, ArrayList list) {
		fragment.showData(list);
	}

	private void showData(ArrayList<IncomeDetailsListFragment.IncomeDetailItem> data) {
		stateView.setViewState(MultiStateView.ViewState.CONTENT);
		// Passes true, the same flag the main list uses for pages after the first.
		adapter.setItems(data, true);
	}
}
