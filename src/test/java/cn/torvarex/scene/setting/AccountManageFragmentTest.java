/*
 * Deletes the only row of the account sync list and of the wealth history list through the
 * screens. It then checks over the API that the server's list is empty as well. Data is seeded
 * over the API first, and the screens are opened with SettingMoreActivityTest.openSetting. Row
 * counts come from the unwrapped adapter, so header views never count as rows.
 */
package cn.torvarex.scene.setting;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.CryptoUtil;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountManageFragmentTest {

	static JSONArray data(retrofit2.Call<okhttp3.ResponseBody> call) throws Exception {
		// Reads the response body once and returns its "data" array.
		return new JSONObject(call.execute().body().string()).getJSONArray("data");
	}

	static Adapter rows(ListView list) {
		Adapter a = list.getAdapter();
		// A ListView with header views wraps its adapter in HeaderViewListAdapter; unwrapping
		// means a count of 1 is one real row.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The only row's delete link, then the dialog's confirm button. */
	static void deleteOnlyRow(ListView list) {
		// getView with a null convertView builds a fresh row bound to item 0, and the test relies
		// on that row's delete link acting on item 0.
		rows(list).getView(0, null, list).findViewById(R.id.item_account_delete).performClick();
		// The confirm button belongs to the dialog the delete link just opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
	}

	@Test
	public void lastAccountDeletedLeavesTheList() throws Exception {
		final AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		// The uid is assigned asynchronously after the app starts, so the test waits for it before
		// any request uses it.
		TestUMApp.waitFor(() -> !android.text.TextUtils.isEmpty(settings.getUid()));
		String uid = settings.getUid();
		// Registers one account with AES-encrypted credentials, so the sync list should show
		// exactly one row.
		RetrofitFactory.createServiceWithoutToken(ApiService.class).registerEmailAccount(uid, CryptoUtil.encryptAes("zhang@qq.com"), CryptoUtil.encryptAes("qq2024"), "", "").execute();
		AccountManageFragment accounts = SettingMoreActivityTest.openSetting(R.id.frag_setting_account_sync);
		ListView list = (ListView) accounts.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> rows(list).getCount() == 1);
		deleteOnlyRow(list);
		TestUMApp.waitFor(() -> rows(list).getCount() == 0);
		assertEquals(0, data(RetrofitFactory.createServiceWithoutToken(UserApi.class).getAccounts(uid, uid)).length());
	}

	@Test
	public void removedWealthRecordIsCleared() throws Exception {
		String uid = SettingMoreActivityTest.sampleWealths();
		KPWealth wealth = (KPWealth) CacheFactory.getSettings(UMApp.getInstance()).items.get(0);
		// Deleting the first sample wealth's record on the server puts it in the removed-wealth
		// history, which the screen then shows as its one row.
		RetrofitFactory.createServiceWithoutToken(ApiService.class)
				.deleteRecord(uid, KPWealth.getTypeStringForType(wealth.type), wealth.identify).execute();
		WealthHistoryManageFragment history = SettingMoreActivityTest.openSetting(R.id.frag_setting_wealth_history);
		ListView list = (ListView) history.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> rows(list).getCount() == 1);
		deleteOnlyRow(list);
		TestUMApp.waitFor(() -> rows(list).getCount() == 0);
		// After the delete in the screen, the server's removed-wealth list is empty.
		assertEquals(0, data(RetrofitFactory.createServiceWithoutToken(ApiService.class).removeWealthList(uid, uid)).length());
	}
}
