/*
 * Shows the platform category list. initData builds the adapter and a PlatformDataLoader,
 * registers the loader as callback and requests the categories, and onRefresh then copies the
 * loader's items into the adapter. Pull-to-refresh goes through PlatformCategoryRefreshListener
 * and item taps go through PlatformCategoryItemClickListener. Starting a search opens
 * PlatformSearchFragment instead of filtering this list.
 */
package cn.torvarex.wealths.platform;

import android.os.Bundle;
import android.os.Message;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListSearchFragment;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.UMResponse;

/**
 * 平台分类
 *
 */
public class PlatformCategoryFragment extends BaseListSearchFragment {
	
	/**
	 * Package-visible so that the click listener can read the adapter and the refresh listener can
	 * reach the loader.
	 */
	PlatformCategoryAdapter adapter;
	PlatformDataLoader loader;
	
	@Override
	public void onSearchStart() {
		Navigator.startFragment(this, PlatformSearchFragment.class,null);
	}
	
	@Override
	protected void loadMore() {

	}

	@Override
	protected void initView() {
		super.initView();

		titleBar.setTitle(getString(R.string.title_platform_desc));
		titleBar.setLineShow(false);

	}

	@Override
	protected void handleArguments(Bundle bundle) {
		super.handleArguments(bundle);

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse resp) {
		finishLoading();
	}

	@Override
	protected void initData() {
		super.initData();
		
		super.addListFooter();
		searchWidget.setSearchManul(true);

		swipeRefreshLayout.setOnRefreshListener(new PlatformCategoryRefreshListener(this));

		listView.setOnItemClickListener(
				new PlatformCategoryItemClickListener(this));

		adapter = new PlatformCategoryAdapter(this);
		loader = new PlatformDataLoader(this);
 		setCallback(loader);
		
 		loader.loadCategories(userState.getUid(), "");

		listView.setAdapter(adapter);

	}



	@Override
	protected void onRefresh() {
		finishLoading();

		if (adapter != null) {
			// Passes false, the same value the other fragments pass for a first page.
			adapter.setItems(loader.getItems(), false);

		}

	}

	@Override
	protected void onReload() {
		finishLoading();
	}
	
}
