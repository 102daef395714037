/*
 * Lists the products of one platform, optionally narrowed to an item id, with paging and keyword
 * search. handleExtras reads the platform id and the item id, and initData requests the first
 * page. Each loadMore asks the loader for pageSize products starting from the offset held in the
 * loader's requestType. onRefresh passes false to setItems on the first page and true on later
 * ones, then advances the offset by pageSize. onReload shows the empty state on the first page and
 * a no-more-data toast after it.
 */
package cn.torvarex.wealths.platform;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListSearchFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 平台直接有产品列表
 *
 */
public class PlatformProductListFragment extends BaseListSearchFragment {

	PlatformSubCategoryAdapter adapter;
	PlatformDataLoader loader;
	private String platformId;
	private String itemId;
	
	@Override
	public void onSearchCancel() {
		super.onSearchCancel();
		// Resets the offset to zero and clears the keyword before reloading, so the unfiltered
		// list is requested again.
		stateView.setViewState(MultiStateView.ViewState.LOADING);
		
		loader.setRequestType(0);
		keyword = "";
		loadMore();
	}

	@Override
	protected void loadMore() {
		setLoadingMore(true);
 		loader.loadProducts(userState.getUid(), platformId, itemId, pageSize, keyword);
	}

	@Override
	protected void initView() {
		super.initView();

		titleBar.setTitle(getString(R.string.title_platform_desc2));
		titleBar.setLineShow(false);

	}

	@Override
	protected void onResponse(UMResponse resp) {
		if(resp!=null){
			resp.showErrorMsg();
		}
		finishLoading();
		stateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	@Override
	protected void initData() {
		super.initData();

		swipeRefreshLayout.setOnRefreshListener(
				new PlatformProductRefreshListener(this));

		listView.setOnItemClickListener(new ProductItemClickListener(this));

		loader = new PlatformDataLoader(this);
		adapter = new PlatformSubCategoryAdapter(this);
		setCallback(loader);
		keyword = "";
		loadMore();
		listView.setAdapter(adapter);

	}

	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);

		try {
			platformId = (bundle.getString("platformid"));
			final String jsonStr = bundle.getString("json");
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject json = new JSONObject(jsonStr);
				// itemId is set only when a json extra is present.
				itemId = json.optString("id");
			}
		} catch (Exception e) {
			e.printStackTrace();
 		}

 	}

 
	@Override
	protected void onRefresh() {
		finishLoading();
		
		ArrayList<JSONObject> objs= loader.getItems();
		
		// A missing or empty list shows the empty state on any page, including after later pages.
		if (adapter != null && objs!=null && objs.size()>0) {
			
			if(loader.getRequestType()==0){
				adapter.setItems(objs, false);
			}else{
				adapter.setItems(objs, true);
			}
			
			// With pageSize 20 the offset goes 0, 20, 40 as non-empty pages arrive.
			loader.setRequestType(loader.getRequestType()+ pageSize);
			
			stateView.setViewState(MultiStateView.ViewState.CONTENT);

		}else{
			stateView.setViewState(MultiStateView.ViewState.EMPTY);
		}

	}

	@Override
	protected void onReload() {
		finishLoading();
		
		if(loader.getRequestType()==0){
			
			stateView.setViewState(MultiStateView.ViewState.EMPTY);
			
		}else{
			
			UMApp.getInstance().showToast("已经没有数据了");
			
		}
		
	}
	
	private String keyword;
	private int pageSize = 20;

	@Override
	public void onSearchText(String text) {
		super.onSearchText(text);
 
		EventLogger.logEvent(3, this);

		keyword = text;

		// An emptied search box only shows the current content and does not reload.
		if (TextUtils.isEmpty(text)) {
			stateView.setViewState(MultiStateView.ViewState.CONTENT);
		} else {
			stateView.setViewState(MultiStateView.ViewState.LOADING);

			loader.setRequestType(0);
			loader.setItems((ArrayList) null);
			loadMore();
		}
	}

}
