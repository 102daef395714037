/*
 * Screen for picking a business. It reads a JSON array of businesses from the "selection" extra,
 * builds an alphabetical index with BusinessIndexAdapter, and shows it through BusinessAdapter
 * with a letter navigation bar. The chosen item is returned as the screen result. initData depends
 * on the list parsed in handleExtras.
 */
package cn.torvarex.wealths.security;

import android.os.Bundle;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListIndexSearchFragment;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListFragment extends BaseListIndexSearchFragment {
	/**
	 * Set by handleExtras. It stays null if the JSON parse throws, and setItems2 then treats it as
	 * empty and reports failure.
	 */
	private ArrayList<BusinessItem> businessItems;
	BusinessIndexAdapter indexAdapter;
	BusinessAdapter adapter;

	@Override
	protected void handleExtras(Bundle bundle) {
		super.handleExtras(bundle);

		String selection = bundle.getString("selection", "");
		try {
			JSONArray jsonArray = new JSONArray(selection);
			businessItems = new ArrayList<BusinessItem>();
			// Every array entry adds one item. An entry that is not an object still adds an item
			// whose fields keep their defaults (id 0, name and rank null).
			for (int i = 0; null != jsonArray && i < jsonArray.length(); i++) {
				BusinessItem item = new BusinessItem();
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				if (null != jsonObject) {
					item.id = jsonObject.optInt("id", 0);
					item.name = jsonObject.optString("name");
					item.rank = jsonObject.optString("rank", "");
					item.sourceId = jsonObject.optString("sourceid", "");
				}

				businessItems.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		super.initView();

		this.titleBar.setTitle(getString(R.string.title_input_please_choose));
		this.titleBar.setLineShow(false);
	}

	@Override
	protected void initData() {
		super.initData();

		// Search is hidden, so the list is navigated only by letters.
		this.searchWidget.setVisibility(View.GONE);
		this.stateView = (MultiStateView) findViewById(R.id.multiStateView);

		listView.setOnItemClickListener(new BusinessItemClickListener(this));
		letterNavListView
				.setOnTouchingLetterChangedListener(new LetterNavListener(this));

		indexAdapter = new BusinessIndexAdapter(this);
		adapter = new BusinessAdapter(this);
		// The index is built before being handed to the adapter and before getSectionTitles, which
		// reads the sections directly.
		indexAdapter.setItems2(businessItems);

		adapter.setIndexData(indexAdapter);

		super.setSearchState(false);

		listView.setAdapter(adapter);

		if (null != letterNavListView && null != indexAdapter) {
			// The navigation bar lists only letters that have at least one business.
			letterNavListView.setNavArray(indexAdapter.getSectionTitles());
			letterNavListView.invalidate();
		}

		// The content state is set straight away, since the data comes from the extras rather than
		// from a request.
		this.stateView.setViewState(MultiStateView.ViewState.CONTENT);

	}

	@Override
	protected void onRefresh() {

		// Refresh and reload only redraw the existing rows; no data is fetched again.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}

		super.onRefresh();
	}

	@Override
	protected void onReload() {

		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		super.onReload();
	}
}
