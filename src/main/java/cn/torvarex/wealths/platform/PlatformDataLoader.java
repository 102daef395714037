/*
 * Issues the platform requests and keeps the last delivered list. Each request method sets
 * totalCount and enqueues a FinanceApi call on the one shared PlatformDataCallback, which calls
 * deliverData back with the parsed objects. deliverData replaces items with the new list before
 * passing the data to the base class, so getItems afterwards holds only the latest page.
 */
package cn.torvarex.wealths.platform;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;

public class PlatformDataLoader extends RequestCallback {
	private ResponseCallback<JSONArray> callback = new PlatformDataCallback(
			this);

	public PlatformDataLoader(Activity context) {
		super(context);
		init();
	}

	private void init() {

	 
	}

	@Override
	public void deliverData(Object data) {
		if (data != null && data instanceof ArrayList) {
			ArrayList fmArray = (ArrayList) data;
			// items stays null until the first list arrives. Data that is not an ArrayList leaves
			// items untouched.
			if (null == items) {
				items = new ArrayList<>();
			}
			items.clear();
			for (int i = 0; i < fmArray.size(); i++) {
				items.add(fmArray.get(i));
			}
			
		}

		super.deliverData(data);
	}

	public void searchProducts(String uid, int pageSize, String key) {
		totalCount = 4;
		RetrofitFactory
				.createServiceWithoutToken(FinanceApi.class)
				.queryWealthProducts(uid, requestType + "", pageSize + "", key)
				.enqueue(callback);
	}

	public void loadCategories(String uid, String key) {
		totalCount = 1;
		RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
				.queryWealthPlatforms(uid, key)
				.enqueue(callback);
	}

	public void loadProducts(String uid, String platformId, String itemId,
			int pageSize, String key) {
		totalCount = 3;
		RetrofitFactory
				.createServiceWithoutToken(FinanceApi.class)
				.getPlatformWealths(platformId, itemId, uid, requestType + "",
						pageSize + "", key).enqueue(callback);
	}

	public void loadSubCategories(String uid, String platformId) {
		totalCount = 2;
		RetrofitFactory
				.createServiceWithoutToken(FinanceApi.class)
				.getPlatformCategories(platformId, uid)
				.enqueue(callback);
	}

}
