/*
 * Income screen with a total, stock and non-stock summaries with per-item progress rows, and a
 * detail list that a DWMTableView switches between day, week and month. initData builds the views
 * and ends with loadBonus, whose callback hands a KPChartIncome through deliverIncome to
 * bindIncome. bindIncome fills the summaries, substitutes placeholder day rows when none came
 * back, and selects the day period. Further day rows are requested on a handler message with what
 * 650. That request uses lastDate as the cursor, guarded by the loading, noMoreData and daysFilled
 * flags.
 */
package cn.torvarex.scene.chart.income;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPChartIncome;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.DWMTableView;
import cn.torvarex.widget.ListViewForScrollView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class IncomeFragment extends BaseCategoryActivity implements DWMTableView.PeriodSelectListener {

	private TextView totalText;
	private IncomWealthItemWidget nonStockWidget;
	private IncomWealthItemWidget stockWidget;
	private MultiStateView stateView;
	LinearLayout itemContainer;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private KPChartIncome income;
	ImageView controlImage;
	private ListViewForScrollView detailsList;
	IncomeDetailsAdapter adapter;
	private boolean loading;

	/**
	 * Date of the last shown day row. onPeriodSelected(0) sets it and loadData sends it as the
	 * paging cursor.
	 */
	String lastDate = "";

	/**
	 * Once set, message 650 shows the no-more-data toast instead of loading; choosing the day
	 * period with real data clears it.
	 */
	boolean noMoreData;
	/**
	 * True after bindIncome replaced an empty day list with placeholders; while it is true, no
	 * further day page is requested.
	 */
	boolean daysFilled;
	/**
	 * Limits the toast to one showing until the day period is chosen again with real data.
	 */
	private boolean toastShown = false;

	DWMTableView table;

	protected boolean initialized = false;

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle("收 益");
		titleBar.setLineShow(false);
		titleBar.setTitleBarColor(getResources().getColor(R.color.item_bg));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		// Only a message with what 650 acts here. With noMoreData set, the first such message
		// shows the toast and later ones do nothing. Otherwise a page is requested unless one is
		// already in flight or the days are placeholders.
		if (msg.what == 650) {
			if (noMoreData) {
				if (!toastShown) {
					toastShown = true;
					UMApp.getInstance().showToast("已经没有数据了");
				}
			} else {
				if (!isLoading() && !daysFilled) {
					loadData();
				}
			}
		}
	}

	@Override
	protected void initData() {
		super.initData();
		setMarginVisible(false);
		scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg));
		container.setBackgroundColor(getResources().getColor(R.color.item_bg));
		View chartView = LayoutInflater.from(this).inflate(R.layout.chart_income_layout, container, false);
		container.addView(chartView);
		stateView = (MultiStateView) chartView.findViewById(R.id.multiStateView);
		totalText = (TextView) chartView.findViewById(R.id.chart_income_money_text);
		nonStockWidget = (IncomWealthItemWidget) chartView.findViewById(R.id.chart_income_nonstockItem);
		stockWidget = (IncomWealthItemWidget) chartView.findViewById(R.id.chart_income_stockItem);
		leftContainer = (LinearLayout) chartView.findViewById(R.id.itemLeftContainer);
		rightContainer = (LinearLayout) chartView.findViewById(R.id.itemRightContainer);
		itemContainer = (LinearLayout) chartView.findViewById(R.id.itemContainer);
		controlImage = (ImageView) chartView.findViewById(R.id.chart_income_control_img);
		detailsList = (ListViewForScrollView) chartView.findViewById(R.id.chart_income_details_list);
		detailsList.setFocusable(false);
		chartView.findViewById(R.id.chart_income_control_img_ll).setOnClickListener(
				new ToggleFilterPanelListener(this));
		chartView.findViewById(R.id.chart_income_ll).setOnClickListener(new ToggleFilterPanelArrowListener(this));
		totalText.setTypeface(AppConstants.typeface);
		table = (DWMTableView) chartView.findViewById(R.id.dwmtable);
		table.setOnDWMTableItemClickListener(this);
		adapter = new IncomeDetailsAdapter(this);
		adapter.setHasHeader(false);
		adapter.setSubList(false);
	
		detailsList.setAdapter(adapter);
		detailsList.setOnItemClickListener(new IncomeItemClickListener(this));

		scrollView.setOnBorderListener(new IncomeScrollBottomListener(this));
		// Requested last, after every view field is assigned, because bindIncome writes to those
		// views when the response arrives.
		loadBonus();
	}

	@Override
	public void onPeriodSelected(int period) {

		if (income != null) {
			switch (period) {

			case 0:
				// Placeholder days are shown without touching the paging state, so no toast flag
				// or cursor is reset.
				if (daysFilled) {
					adapter.setItems(income.days, false);
				} else {
					noMoreData = false;
					toastShown = false;
					if (income.days != null) {
						// bindIncome leaves days with at least one row before it calls this, so
						// size() - 1 is a valid index there. The last row's date becomes the next
						// paging cursor.
						IncomeDetailsListFragment.IncomeDetailItem item = income.days.get(income.days.size() - 1);
						if (item != null) {
							lastDate = item.date;
						}
					}
					adapter.setItems(income.days, false);
				}
				break;
			case 1:
				adapter.setItems(income.weeks, false);
				break;
			case 2:
				adapter.setItems(income.months, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onReload() {
		super.onReload();
		stateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	public void loadBonus() {

		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.claimBonus(userState.getUid()).enqueue(new IncomeChartCallback(this, this));
	}

	private void loadData() {

		// The flag is raised before the request so message 650 cannot start a second one. The
		// progress indicator appears only when the screen is visible.
		setLoading(true);

		if (this.isVisibleToUser()) {
			this.showLoading("");
		}

		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.claimDailyBonus(userState.getUid(), userState.getUid(), lastDate,
				"day").enqueue(new IncomeListPageCallback(this, this));
	}

	// Lets the callbacks of this package hand the loaded chart data to the private bindIncome
	static void deliverIncome(IncomeFragment fragment, KPChartIncome income) {
		fragment.bindIncome(income);
	}

	private void bindIncome(KPChartIncome income) {

		// income is stored first because createItemView, reached through addItems, reads
		// income.total to size each progress bar.
		this.income = income;

		stateView.setViewState(MultiStateView.ViewState.CONTENT);
		totalText.setText(income.accbonus + "");
		stockWidget.setData(income.stockWealthItem, true);
		nonStockWidget.setData(income.nonstockWealthItem, false);

		// Both columns are emptied first so that binding again does not duplicate rows.
		rightContainer.removeAllViews();
		leftContainer.removeAllViews();

		addItems(income.stockWealthItem, true);
		addItems(income.nonstockWealthItem, false);
		itemContainer.setVisibility(View.GONE);

		// With no day rows, one zero row dated today is shared by all three periods. Four zero
		// rows for earlier days follow it in the day list only.
		if (this.income.days == null || (this.income.days != null && this.income.days.size() == 0)) {
			ArrayList<IncomeDetailsListFragment.IncomeDetailItem> daysItems = new ArrayList<IncomeDetailsListFragment.IncomeDetailItem>();
			ArrayList<IncomeDetailsListFragment.IncomeDetailItem> weekItems = new ArrayList<IncomeDetailsListFragment.IncomeDetailItem>();
			ArrayList<IncomeDetailsListFragment.IncomeDetailItem> monthItems = new ArrayList<IncomeDetailsListFragment.IncomeDetailItem>();
			Calendar calendar = Calendar.getInstance();
			IncomeDetailsListFragment.IncomeDetailItem item = new IncomeDetailsListFragment.IncomeDetailItem().reset();
			item.date = DateUtils.formatCalendarDate(calendar);
			daysItems.add(item);
			weekItems.add(item);
			monthItems.add(item);

			for (int i = 0; i < 4; i++) {
				// Calendar is lenient by default, so stepping below day 1 rolls over. Starting on
				// the 2nd, the dates run 2nd, 1st, then 31st, 30th and 29th when the previous
				// month has 31 days.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
				IncomeDetailsListFragment.IncomeDetailItem item2 = new IncomeDetailsListFragment.IncomeDetailItem().reset();
				item2.date = DateUtils.formatCalendarDate(calendar);
				daysItems.add(item2);
			}
			this.income.days = daysItems;
			this.income.weeks = weekItems;
			this.income.months = monthItems;
			daysFilled = true;
		}
		// Called after the placeholders are in place. With daysFilled set, the day period only
		// shows them and leaves lastDate as it is.
		onPeriodSelected(0);
	}

	/**
	 * A null item adds nothing, and an item whose array is null or empty gets a single placeholder
	 * row. Stock rows go into the right column and non-stock rows into the left.
	 */
	private void addItems(KPChartIncome.IcomeWealthItem item, boolean isStock) {
		if (item != null) {
			if (item != null && item.wealthsItemArr != null && item.wealthsItemArr.length() > 0) {
				for (int i = 0; i < item.wealthsItemArr.length(); i++) {
					View itemView = createItemView(item.wealthsItemArr.optJSONObject(i), isStock);
					if (itemView != null) {
						if (isStock) {
							rightContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						} else {
							leftContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						}
					}
				}
			} else {
				View itemView = createEmptyItemView();
				if (itemView != null) {
					if (isStock) {
						rightContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					} else {
						leftContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					}
				}
			}
		}
	}

	/**
	 * Placeholder row: title 无 and amount 00.00, both in text_color_item_no_deep, with an empty
	 * progress bar.
	 */
	public View createEmptyItemView() {
		View itemView = LayoutInflater.from(this).inflate(R.layout.chart_income_item_item, null, false);
		TextView text1 = (TextView) itemView.findViewById(R.id.item_item_money);
		TextView text2 = (TextView) itemView.findViewById(R.id.item_item_title);
		ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.item_item_progress);
		text2.setText("无");
		text1.setText("00.00");
		text2.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
		text1.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
		progressBar.setProgress(0);
		return itemView;
	}

	public View createItemView(JSONObject json, boolean isStock) {
		View itemView = LayoutInflater.from(this).inflate(R.layout.chart_income_item_item, null, false);
		TextView text1 = (TextView) itemView.findViewById(R.id.item_item_money);
		TextView text2 = (TextView) itemView.findViewById(R.id.item_item_title);
		ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.item_item_progress);
		// Missing keys give a value of 0 and an empty title.
		double value = json.optDouble("value", 0);
		String title = json.optString("title");
		text2.setText(title);
		text1.setText(String.format("%.2f", value));

		if (isStock) {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.chart_income_progress_style_red));
		} else {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.chart_income_progress_style));
		}
		if (income != null) {
			if (income.total != 0) {
				// The ratio is truncated to a whole percent: value 30 of total 200 gives 15, while
				// 0.5 of 200 gives 0 and is raised to 1, as is a zero value. A total of 0 leaves
				// the bar at its default.
				int progress = (int) ((value / income.total) * 100);
				progressBar.setProgress(progress == 0 ? 1 : progress);
			}
		}
		return itemView;
	}

	protected boolean isLoading() {
		return loading;
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	protected void onDestroy() {
		// Pending messages and callbacks are dropped first, so no queued message 650 reaches a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
