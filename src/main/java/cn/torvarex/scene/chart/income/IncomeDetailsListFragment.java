/*
 * Lists income details for a day, week or month period, with paging. initData adds a
 * non-selectable segment header and tells the adapter about that header. resetAndLoad clears the
 * paging fields, stores the period and calls loadData, which sends claimDailyBonus with lastDate
 * and dateType. Callbacks in this package return the items through deliverData to showData, which
 * replaces the list on the first page after a reset and appends on later pages.
 */
package cn.torvarex.scene.chart.income;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.IParserImp;
import cn.torvarex.widget.MultiStateView;

import com.info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

import org.json.JSONObject;

public class IncomeDetailsListFragment extends BaseListFragment {

	/**
	 * Set by resetAndLoad and cleared by the next showData, so only the first page after a reset
	 * replaces the rows.
	 */
	private boolean replaceData;
	IncomeDetailsAdapter adapter;
	/**
	 * Paging cursor sent with every request; resetAndLoad empties it to restart paging.
	 */
	String lastDate = "";
	private boolean loading = false;

	boolean pendingFlag = false;
	boolean finishedFlag = false;
	/** Counts resetAndLoad calls, so a page that was asked for before the last one is dropped. */
	int resetCount = 0;

	private String dateType = "day";

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle("明细");
		titleBar.setRightText("清空");
		titleBar.setListener(new IncomeTitleBarListener(this));
	}

	@Override
	protected void initData() {

		super.initData();

		adapter = new IncomeDetailsAdapter(this);
		// The segment header takes ListView position 0, so getDetailItem has to shift positions
		// back by one.
		adapter.setHasHeader(true);

		swipeRefreshLayout.setEnabled(false);
		// Passing false makes the header unselectable. Adding it before setAdapter keeps older
		// platform versions working, since they reject headers added afterwards.
		listView.addHeaderView(createSegmentView(), null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new IncomeDetailsItemClickListener(this));
		listView.setOnScrollListener(new IncomeDetailsScrollListener(this));
	}

	private View createSegmentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.income_details_head_segment, null);
		SegmentedGroup segmentedGroup = (SegmentedGroup) view.findViewById(R.id.segmentedGroup);
		RadioButton day = (RadioButton) view.findViewById(R.id.income_details_check_btn1);
		RadioButton week = (RadioButton) view.findViewById(R.id.income_details_check_btn2);
		RadioButton month = (RadioButton) view.findViewById(R.id.income_details_check_btn3);
		// The listener is attached before the initial check so the first day selection reaches it.
		// Checking the button itself reports it once; RadioGroup.check would report it twice and
		// load the first page twice.
		segmentedGroup.setOnCheckedChangeListener(new PeriodRadioGroupListener(this, day, week, month));
		day.setChecked(true);

		return view;
	}

	@Override
	protected void onReload() {
		super.onReload();
		stateView.setViewState(MultiStateView.ViewState.EMPTY);
	}

	final void loadData() {

		setLoading(true);
		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.claimDailyBonus(userState.getUid(), userState.getUid(), lastDate,
				dateType).enqueue(new IncomeDetailsListCallback(this, this));
	}

	final void loadMore() {

		// The condition reduces to an adapter that exists and already holds rows, so an empty list
		// never requests a further page.
		if (adapter != null && (adapter == null || adapter.getCount() != 0)) {
			ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
			apiService.claimDailyBonus(userState.getUid(), userState.getUid(), lastDate,
					dateType).enqueue(new ClearDataCallback(this, this));
		}
	}

	// Lets the callbacks of this package hand loaded items to the private showData
	static void deliverData(IncomeDetailsListFragment fragment, ArrayList list) {
		fragment.showData(list);
	}

	private void showData(ArrayList<IncomeDetailItem> data) {
		stateView.setViewState(MultiStateView.ViewState.CONTENT);
		// After resetAndLoad, the first page passes false to setItems and clears the flag; each
		// later page passes true.
		if (replaceData == true) {
			adapter.setItems(data, false);
			replaceData = false;
		} else {
			adapter.setItems(data, true);
		}
	}

	protected boolean isLoading() {
		return loading;
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * All paging state is cleared before loadData runs, so the new request already carries an
	 * empty lastDate and the new dateType.
	 */
	protected void resetAndLoad(String dataType) {
		lastDate = "";
		loading = false;
		pendingFlag = false;
		finishedFlag = false;
		replaceData = true;
		dateType = dataType;
		resetCount++;
		loadData();
	}

	public static class IncomeDetailItem implements IParserImp {
		public JSONObject json;
		public String date;
		public String total;
		public Double bonus;
		public String title;

		public IncomeDetailItem() {

		}

		/**
		 * Turns the item into a zero-valued placeholder row and returns it, so creation and reset
		 * fit in one expression.
		 */
		public IncomeDetailItem reset() {
			title = "0.00";
			total = "0.00";
			bonus = 0.00;
			return this;
		}

		@Override
		public void parseJson(JSONObject jobj) {
			// A null object leaves every field unchanged. Missing keys give empty strings and a
			// bonus of 0.
			if (jobj != null) {
				json = jobj;
				date = jobj.optString("date");
				total = jobj.optString("total");
				bonus = jobj.optDouble("bonus", 0);
				title = jobj.optString("title");
			}
		}

		@Override
		public JSONObject toJson() {
			return json;
		}
	}

}
