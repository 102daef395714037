/*
 * Shows the sub-categories of one platform in a list with a header and a footer. handleExtras
 * takes the platform id from the "id" of the json extra, or from the "platformid" extra when there
 * is no json. initData requests that platform's sub-categories once, and onRefresh copies the
 * loader's items into a PlatformSubCategoryAdapter2.
 */
package cn.torvarex.wealths.platform;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.UMResponse;

import org.json.JSONObject;

/**
 * 平台分类
 *
 */
public class PlatformSubCategoryFragment extends BaseListFragment {

	PlatformSubCategoryAdapter2 adapter;
	PlatformDataLoader loader;
	String platformId;
	
	@Override
	protected void initView() {
		super.initView();
		
 		titleBar.setTitle(getString(R.string.title_platform_desc2));
 	}
	
	/**
	 * Calls the base finishLoading, as onRefresh and onReload also do. No error state is shown.
	 */
	@Override
	protected void onResponse(UMResponse resp) {
		super.finishLoading();

	}

	@Override
	protected void initData() {
		super.initData();

		super.addListHeader();
		super.addListFooter();
		
		swipeRefreshLayout.setOnRefreshListener(
				new SubCategoryRefreshListener(this));
		
		listView.setOnItemClickListener(new SubCategoryItemClickListener(this));
		
		adapter = new PlatformSubCategoryAdapter2(this);
		loader = new PlatformDataLoader(this);
		setCallback(loader);
		loader.loadSubCategories(userState.getUid(), platformId);
		listView.setAdapter(adapter);
		
		// A refresh listener is attached, but the gesture is disabled, so swiping starts no
		// reload.
		swipeRefreshLayout.setEnabled(false);
	}
	
	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);
 		try {
			
			final String jsonStr = bundle.getString("json");
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject json = new JSONObject(jsonStr);
 				platformId = json.optString("id");
			}else{
				// Reached only when the json extra is missing or empty. Malformed json throws
				// instead, and platformId stays unset.
				platformId = (bundle.getString("platformid"));
			}
  		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
 	}
	
	@Override
	protected void onRefresh() {
		super.finishLoading();
		
		if (adapter != null) {
 			adapter.setItems(loader.getItems(), false);
 		}
 	}

	@Override
	protected void onReload() {
 		super.finishLoading();
	}
}
