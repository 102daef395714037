/*
 * Shows a searchable, letter-indexed list of house fund cities, backed by a HouseFundManager and a
 * HouseFundAdapter that are created on the first initData. Searching drops the manager's items and
 * requests a new city list for the typed text. onRefresh binds the adapter and rebuilds the letter
 * bar from the manager's sections, and onResponse shows an error message. The state view moves
 * between tips, loading, content, empty and error as a search starts, runs, finishes, fails or is
 * cancelled.
 */
package cn.torvarex.wealths.housefund;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListIndexSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.CustomItem;
import cn.torvarex.widget.ListViewHouseFundNoResultView;
import cn.torvarex.widget.MultiStateView;

public class HouseFundCityListFragment extends BaseListIndexSearchFragment {

	@Override
	public void onSearchStart() {
		super.onSearchStart();
		// The tips state shows the example text that initData puts into tips_text.
		stateView.setViewState(MultiStateView.ViewState.TIPS);
	}

	@Override
	public void onSearchCancel() {
		super.onSearchCancel();
		// Cancelling resets the query to empty and requests the full city list again.
		searchQuery = "";
		fundManager.fetchFunds(searchQuery);
		stateView.setViewState(MultiStateView.ViewState.CONTENT);
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle(getString(R.string.title_input_please_choose));
        titleBar.setLineShow(false);
	}
	
	@Override
    protected void onResponse(UMResponse response) {
		if (response != null) {
			UMApp.getInstance().showToast("" + response.getMsg());
		}
		stateView.setViewState(MultiStateView.ViewState.ERROR);
	}
	
	@Override
	protected void initData() {
		super.initData();
		searchWidget.setSearchTipsText("城市名称");
		
		stateView = (MultiStateView) findViewById(R.id.multiStateView);
		ListViewHouseFundNoResultView emptyView = new ListViewHouseFundNoResultView(HouseFundCityListFragment.this);
		stateView.setViewForState(emptyView, MultiStateView.ViewState.EMPTY);
		
		TextView tipsView = (TextView) stateView.findViewById(R.id.tips_text);
		tipsView.setText("如\"北京\" \"上海\" \"深圳\"");
		
		listView.setOnItemClickListener(new CityItemClickListener(this));
		letterNavListView.setOnTouchingLetterChangedListener(new LetterNavListener(this));
			
		// The manager, the adapter and the first full fetch are created only when no manager
		// exists yet. The manager also becomes this screen's request callback.
		if (fundManager == null) {
			fundManager = new HouseFundManager(this);
			this.setCallback(fundManager);
			adapter = new HouseFundAdapter(this);
			listView.setAdapter(adapter);
			fundManager.fetchFunds("");
			super.setSearchState(false);
		}
		
		// The footer row comes after all section rows and opens manual entry through
		// OtherFundClickListener.
		CustomItem promotionView = new CustomItem(this);
		promotionView.setName("其他公积金");
		promotionView.setOnClickListener(new OtherFundClickListener(this));
		listView.addFooterView(promotionView);
	}

	/**
	 * These are package-private so the listeners in this package can read the manager and the
	 * adapter.
	 */
	HouseFundManager fundManager;
	HouseFundAdapter adapter;
	
	@Override
	protected void onRefresh() {
		// The adapter is bound only when the manager holds at least one item. Otherwise the empty
		// view is shown.
		if (adapter != null && fundManager.getItems() != null && fundManager.getItems().size() > 0) {
			adapter.setDataSource(fundManager);
			stateView.setViewState(MultiStateView.ViewState.CONTENT);
		}else {
			stateView.setViewState(MultiStateView.ViewState.EMPTY);
		}
		if (letterNavListView != null && fundManager != null) {
			letterNavListView.setNavArray(fundManager.getLetters());
			letterNavListView.invalidate();
		}
	}
	
	private String searchQuery;
	@Override    
	public void onSearchText(String string) {
		super.onSearchText(string);
		EventLogger.logEvent(3, this);
		// Null or empty text becomes "", the same query that the first load and a cancel send.
		if (TextUtils.isEmpty(string)) {
			string = "";
		}
		searchQuery = string;
		stateView.setViewState(MultiStateView.ViewState.LOADING);
		fundManager.setRequestType(0);
		// The old items are dropped before the new request is queued.
		fundManager.setItems(null);
		fundManager.fetchFunds(string);
	}
	
	@Override
    protected void onReload() {
		stateView.setViewState(MultiStateView.ViewState.EMPTY);
	}

	@Override
    public void onBackPressed() {
		// When isSearching() returns true, back cancels the search instead of closing the
		// screen.
		if (isSearching()) {
			searchWidget.showSearch();
		}else {
			super.onBackPressed();
		}
	}
	
}
