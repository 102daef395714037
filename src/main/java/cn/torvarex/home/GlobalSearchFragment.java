/*
 * Runs a search screen that sends the typed query to a remote global search and lists the matches
 * grouped by asset category. SearchWidget callbacks drive the screen. Non-empty text starts an
 * asynchronous request and shows the loading state. Clearing the text returns to the tips state,
 * and cancelling leaves the screen. A message whose what is 650 makes onRefresh rebuild the
 * container from the results field: one block per category with a header, one row per item and a
 * footer for long lists. openCategory maps the same type codes to list screens and passes along
 * keyword and bankName.
 */
package cn.torvarex.home;

import cn.torvarex.util.DensityUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.KPStock;
import cn.torvarex.util.EventLogger;
import cn.torvarex.wealths.finance.FinanceListFragment;
import cn.torvarex.wealths.finance.FinanceListItemView;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.fund.FundListItemView;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListItemView;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.p2p.P2PListItemView;
import cn.torvarex.wealths.platform.PlatformSearchFragment;
import cn.torvarex.wealths.platform.PlatfromSearchItemView;
import cn.torvarex.wealths.stock.StockListFragment;
import cn.torvarex.wealths.stock.StockListItemView;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalSearchFragment extends BaseFragmentActivity implements SearchWidget.SearchListener {

	/**
	 * Switches between the TIPS, LOADING and CONTENT states; each search action sets one of these.
	 */
	MultiStateView _multiStateView;
	protected String keyword;
	private LinearLayout container;
	/**
	 * Raw category array that onRefresh renders; null makes it show the no-results view.
	 */
	protected JSONArray results;
	private ListViewNoResultView noResultView;
	private SearchWidget searchView;
	
	/**
	 * Builds the footer row placed under a category that has five or more items. Its padding is
	 * 18dp above and below.
	 */
	public TextView createMoreView(){
		TextView moreView = new TextView(this);
		moreView.setText("\u67e5\u770b\u66f4\u591a");
		moreView.setGravity(Gravity.CENTER);
		moreView.setBackgroundColor(getResources().getColor(R.color.item_bg));
		moreView.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
		moreView.setTextSize(14);
		moreView.setPadding(0, DensityUtil.dpToPx(18f), 0, DensityUtil.dpToPx(18f));
		return moreView;
	}

	@Override
	public void onSearchStart() {
	}
	
	@Override
	protected void initView() {
	}

	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		// initData looks up views with findViewById, so this layout must be set before initData
		// runs.
		this.setContentView(R.layout.frag_globalsearch);
	}

	/**
	 * Lets onResume request focus and show the keyboard only the first time it finds searchView
	 * set.
	 */
	private boolean shouldFocusInput = true;
	
	@Override
	protected void onHandleMessage(Message msg) {
		switch(msg.what){
		// 650 is the only message code handled here; any other what value is ignored.
		case 650:
			this.onRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * Extra sent as "bank" when a type 5 category is opened; onRefresh sets it to an empty string
	 * for each type 5 item.
	 */
	private String bankName;
	@Override
	protected void initData() {
		searchView = (SearchWidget) this.findViewById(R.id.search_view);
		searchView.setSearchTipsText("\u5173\u952e\u8bcd\u6216\u4ee3\u7801");
		container = (LinearLayout) this.findViewById(R.id.search_container);
		_multiStateView = (MultiStateView) this.findViewById(R.id.multiStateView);
		TextView tips = (TextView) _multiStateView.findViewById(R.id.tips_text);
		tips.setText("\u4e00\u5904\u641c\u7d22\u591a\u79cd\u8d44\u4ea7\u5e76\u53ef\u5feb\u901f\u6dfb\u52a0");
		_multiStateView.setViewState(MultiStateView.ViewState.TIPS);
		
		noResultView = new ListViewNoResultView(this);
		searchView.setOnSearchListener(this);
		// Sets the widget's initial state without animation and makes searching manual.
		searchView.setStateNoAnim(1);
		searchView.setSearchManul(true);
	}
	
	@Override
	public void onSearchCancel() {
		this.back();
	}

	@Override
	public void onSearchMove(int dir) {
		
	}
	
	@Override
	protected void onRefresh() {
		_multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		container.removeAllViews();
		// A null array shows only the no-results view; an empty non-null array leaves the
		// container empty.
		if (results == null) {
			container.addView(noResultView);
		}else {
			try {
				// Re-parses a string copy, so the loop reads its own snapshot rather than the
				// results field itself.
				JSONArray json = new JSONArray(results.toString());
				
				for (int i = 0; i < json.length(); i++) {
					JSONObject category = json.optJSONObject(i);
					String categoryName = category.optString("category");
					int type = category.optInt("type", -1);
					JSONArray datas = category.optJSONArray("data");
					// Categories with a missing or empty data array get no block at all.
					if (datas != null && datas.length() > 0) {
						LinearLayout categoryContainer = new LinearLayout(this);
						categoryContainer.setOrientation(LinearLayout.VERTICAL);
						// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and the height
						// of the content. The same pair is used for every row below.
						container.addView(categoryContainer, -1, -2);
						
						// one section per category type; a "more" entry is shown for 5 or more items
						switch (type) {
						case 1: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								MoneyFundListItemView listItem = new MoneyFundListItemView(this);
								KPMoneyFund fund = new KPMoneyFund();
								fund.parseJson(item);
								listItem.setMoneyFund(fund);
								listItem.setArrowNorm();
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new SearchFundClickListener(this, type, fund));
								 
							}
							// Exactly five items already gets a footer; four does not.
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new GlobalSearchFooterClickListener(this, type));
							}
							break;
						}
						case 13: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								P2PListItemView listItem = new P2PListItemView(this);
								KPP2PPlatform p2p = new KPP2PPlatform();
								p2p.parseJson(item);
								listItem.setP2P(p2p);
								listItem.setArrowNorm();
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new GlobalSearchPlatformClickListener(this, type, p2p));
								 
							}
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new GlobalSearchHeaderClickListener(this, type));
							}
							break;
						}
						
						case 9: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								StockListItemView listItem = new StockListItemView(this);
								KPStock stock = new KPStock();
								stock.parseJson(item);
								listItem.setStock(stock);
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new SearchStockClickListener(this, type, stock));
								 
							}
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new GlobalSearchSectionClickListener(this, type));
							}
							break;
						}
						case 5: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								FinanceListItemView listItem = new FinanceListItemView(this);
								KPFinance finance = new KPFinance();
								finance.parseJson(item);
								listItem.setFinance(finance);
								// Runs once per item, so any type 5 category leaves bankName empty
								// for openCategory.
								bankName = "";
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new GlobalSearchFinanceClickListener(this, type, finance));
								 
							}
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new SearchHeaderClickListener(this, type));
							}
							break;
						}
						case 2: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								FundListItemView listItem = new FundListItemView(this);
								KPFund fund = new KPFund();
								fund.parseJson(item);
								listItem.setFund(fund);
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new SearchMoneyClickListener(this, type, fund));
								 
							}
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new SearchSectionClickListener(this, type));
							}
							break;
						}
						case 100: {
							View header = createCategoryHeader(categoryName);
							categoryContainer.addView(header, -1, -2);
							for (int j = 0; j < datas.length(); j++) {
								JSONObject item = datas.optJSONObject(j);
								PlatfromSearchItemView listItem = new PlatfromSearchItemView(this);
								// Type 100 rows take the raw JSON item directly; no model object
								// is parsed for them.
								listItem.setSearchItem(item);
								categoryContainer.addView(listItem, -1, -2);
								
								listItem.setOnClickListener(new SearchShareClickListener(this, item));
								 
							}
							if (datas.length() >= 5) {
								View viewMore = createMoreView();
								categoryContainer.addView(viewMore, -1, -2);

								viewMore.setOnClickListener(new SearchTabClickListener(this, type));
							}
							break;
						}
						default:
							break;
						}
					}
				}
			} catch (Exception e) {
				// Any exception ends rendering here, but category blocks added before it stay on
				// screen.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Opens the full list screen for one category type: 1 money funds, 2 funds, 5 finance, 9
	 * stocks, 13 P2P and 100 platforms. Every launch carries the keyword under "key", and type 5
	 * also carries "bank".
	 */
	protected void openCategory(int type){
		Intent i = null;
		Bundle bundle = new Bundle();
		switch (type) {
		case 1:
			i = new Intent(GlobalSearchFragment.this, MoneyFundListFragment.class);
			break;

		case 2:
			i = new Intent(GlobalSearchFragment.this, FundListFragment.class);
			break;
			
		case 5:
			i = new Intent(GlobalSearchFragment.this, FinanceListFragment.class);
			bundle.putString("bank", bankName);
			break;
			
		case 9:
			i = new Intent(GlobalSearchFragment.this, StockListFragment.class);
			break;
			
		case 13:
			i = new Intent(GlobalSearchFragment.this, P2PListFragment.class);
			break;
			
		case 100:
			i = new Intent(GlobalSearchFragment.this, PlatformSearchFragment.class);
			break;
		default:
			break;
		}
		bundle.putString("key", keyword);
		i.putExtras(bundle);
		Navigator.launch(GlobalSearchFragment.this, i);
	}

	@Override
	protected void onReload() {
		
	}
	
	@Override
	public void onSearchText(String query) {
		// The event is logged for every text submission, including empty text.
		EventLogger.logEvent(3, this);
		// An empty query sends no request and shows the CONTENT state over a cleared container.
		if (!TextUtils.isEmpty(query)) {
			requestSearch(query);
			_multiStateView.setViewState(MultiStateView.ViewState.LOADING);
		}else {
			_multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		}
		// Clears the old rows in both branches, so rows from an earlier search never show under
		// the loading state.
		container.removeAllViews();
	}
	
	public void requestSearch(String query){
		// The request is asynchronous. Results arrive later through GlobalSearchCallback, not from
		// this call.
		RetrofitFactory.createServiceWithoutToken(FinanceApi.class).globalSearch(userState.getUid(), query).enqueue(new GlobalSearchCallback(this, this));
	}
	
	/**
	 * Builds a category header: a grey-backed label with a 1dp full-width divider line at the top
	 * and another at the bottom.
	 */
	public View createCategoryHeader(String name){
		RelativeLayout layout = new RelativeLayout(this);
		TextView text = new TextView(this);
		text.setText(name);
		text.setPadding(DensityUtil.dpToPx(30f), DensityUtil.dpToPx(25f), 0, DensityUtil.dpToPx(15f));
		text.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		text.setTextSize(13);
		text.setBackgroundColor(Color.parseColor("#f7f7f7"));
		
		TextView line1 = new TextView(this);
		line1.setBackgroundColor(getResources().getColor(R.color.line_gap));
		
		TextView line2 = new TextView(this);
		line2.setBackgroundColor(getResources().getColor(R.color.line_gap));
		
		// Child order sets drawing order: the divider lines are added after the label, so they
		// draw over its top and bottom edges.
		layout.addView(text);
		layout.addView(line1);
		layout.addView(line2);
		
		// RelativeLayout.addView without params attaches RelativeLayout.LayoutParams, so this cast
		// holds. The params are changed before the header is first laid out, so the new rules take
		// effect.
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) line1.getLayoutParams();
		param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param1.height = DensityUtil.dpToPx(1f);
		// -1 is MATCH_PARENT, so each divider spans the header's full width.
		param1.width = -1;
		
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) line2.getLayoutParams();
		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param2.height = DensityUtil.dpToPx(1f);
		param2.width = -1;
		return layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (searchView != null && shouldFocusInput) {
			shouldFocusInput = false;
			searchView.getEditTextView().requestFocus();
			// The keyboard is shown with a delay because the edit text has only just requested
			// focus.
			showKeyboardDelay(searchView.getEditTextView());
		}
	}

	@Override
	public void onSearchClear() {
		// Resets keyword, so a later openCategory sends an empty "key" until the keyword field is
		// set again.
		keyword = "";
		container.removeAllViews();
		_multiStateView.setViewState(MultiStateView.ViewState.TIPS);
	}
}
