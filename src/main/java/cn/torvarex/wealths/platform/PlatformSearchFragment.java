/*
 * Searches platforms and products by keyword, either with a keyword passed in the "key" extra or
 * with typed text. handleExtras stores that keyword. initData then either shows the tips state
 * with the search box visible, or fills in the keyword, hides the box and loads at once. loadMore
 * requests 20 results from the loader's requestType offset, and onRefresh shows them and advances
 * the offset by 20. Cancelling the search leaves the screen.
 */
package cn.torvarex.wealths.platform;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseListSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索平台页面
 */
public class PlatformSearchFragment extends BaseListSearchFragment {
	
	PlatformSearchAdapter adapter;
	PlatformDataLoader loader;

 	/**
 	 * The query that loadMore sends; onSearchClear empties it and onSearchText sets it.
 	 */
 	private String keyword;
 	private String initialKeyword;

  
  
 	@Override 
 	public void onSearchClear() {
 		super.onSearchClear();
		keyword = "";
		stateView.setViewState(MultiStateView.ViewState.TIPS);
 	}

 	@Override
 	public void onSearchCancel() { 
 		back();
 	}

 	@Override
	protected void loadMore() {
		super.setLoadingMore(true);
		loader.searchProducts(AppSettings.getInstance(UMApp.getInstance()).getUid(), 20, keyword);
	}
	

	@Override
	protected void initView() {
		super.initView();

		titleBar.setVisibility(View.GONE);
 	}

	@Override
	protected void onResponse(UMResponse resp) {
		finishLoading();
		stateView.setViewState(MultiStateView.ViewState.ERROR); 
 	}

	@Override
	protected void initData() {
		super.initData();
		
		searchWidget.setSearchTipsText("平台名或产品名");
		searchWidget.setSearchManul(true);
	   searchWidget.setStateNoAnim(1);

		
		stateView.setViewForState(new ListViewNoResultView(this),
				MultiStateView.ViewState.EMPTY);
		TextView tipTextView = (TextView) stateView
				.findViewById(R.id.tips_text);
		tipTextView.setText("如\"理财通\" \"小银票\" \"招财宝\"");

		swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		
		stateView.setViewState(MultiStateView.ViewState.TIPS);

		loader = new PlatformDataLoader(this);
		setCallback(loader);
		adapter = new PlatformSearchAdapter(this);
		listView.setAdapter(adapter);
		
		
		// handleExtras defaults this to an empty string, so it is empty whenever no "key" extra
		// was given.
		if(TextUtils.isEmpty(initialKeyword)){
			searchWidget.setVisibility(View.VISIBLE);
		}else{
			keyword = initialKeyword;
			searchWidget.getEditTextView().setText(keyword);
			searchWidget.getEditTextView().setSelection(keyword.length());
			
			// Paging for the preset keyword starts at offset zero.
			loader.setRequestType(0);
			searchWidget.setVisibility(View.GONE);
			stateView.setViewState(MultiStateView.ViewState.CONTENT);
			loadMore();

		}

	}

	 
	@Override
	public void onSearchMove(int state) {

	}
 

	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);
 
		this.initialKeyword = bundle.getString("key", "");
	}

	@Override 
	protected void onRefresh() {
		finishLoading();

		ArrayList<JSONObject> objs = loader.getItems();

		if (adapter != null && objs != null && objs.size() > 0) {

			if (loader.getRequestType() == 0) {
				adapter.setItems(objs, false);
			} else {
				adapter.setItems(objs, true);
			}

			// Must equal the page size sent in loadMore.
			loader.setRequestType(loader.getRequestType() + 20);

			stateView.setViewState(MultiStateView.ViewState.CONTENT);

		} else {
			stateView.setViewState(MultiStateView.ViewState.EMPTY);
		}

	}

	@Override
	protected void onReload() {
 		super.finishLoading();
  		super.setLoadingMore(true);
 		// finishLoading is followed by setLoadingMore(true). Only an empty result on the first
 		// page switches to the empty state; on later pages the state is left unchanged.
 		if (loader.getRequestType() == 0) {
			stateView.setViewState(MultiStateView.ViewState.EMPTY);
		}

		return;
	}
 

	@Override
	public void onSearchText(String text) {
		super.onSearchText(text);
		
		EventLogger.logEvent(3, this);

		keyword = text;

		// An empty query returns to the tips state instead of requesting results.
		if (TextUtils.isEmpty(text)) {
			stateView.setViewState(MultiStateView.ViewState.TIPS);
		} else {
			stateView.setViewState(MultiStateView.ViewState.LOADING);

			loader.setRequestType(0);
			// The offset goes back to zero and the loader's items are reset, so the new query
			// starts from its first page.
			loader.setItems((ArrayList) null);
			loadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Focus and a delayed keyboard are requested only while the search box is shown, and it is
		// not shown when initData hid it for a preset keyword.
		if (searchWidget != null
				&& searchWidget.getVisibility() == View.VISIBLE) {
			searchWidget.getEditText().requestFocus();
			this.showKeyboardDelay(searchWidget.getEditText());
		}
	} 
 	
}
