/*
 * Loads, holds and deletes the records shown on the transaction list screen. loadBuyRecords
 * requests fund records and loadSellRecords stock records. The fund reply reaches
 * handleListResponse through LoadListCallback and is parsed into TransactionItems. deliverData
 * then copies them into the shared items list that TransactionAdapter reads, and sums totalAmount.
 * Deletes go through deleteBuyRecord or deleteSellRecord; after a successful delete,
 * handleDeleteResponse keeps the server's JSON and redelivers the list without the deleted item.
 */
package cn.torvarex.wealths.detail.transaction;

import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionListLoader extends RequestCallback {
	
	private String walletId;
	/**
	 * Set from a successful delete reply; TransactionListActivity.onRefresh returns it to the
	 * caller when it is non-empty.
	 */
	public String resultJson;
	//持有份数合计
	public double totalAmount;

	public TransactionListLoader(BaseFragmentActivity activity) {
		super(activity);
		init();
	}

	private void init() {
	}
	
	@Override
	public void deliverData(Object data) {
		// Non-list data skips the copy and goes straight to the superclass.
		if (data != null && data instanceof ArrayList<?>) {
			ArrayList<?> values = ((ArrayList<?>) data);
			if (items == null) {
				items = new ArrayList<Object>();
			}
			// items is refilled in place and totalAmount is summed from zero, e.g. amounts 100 and
			// -40 give 60.
			items.clear();
			totalAmount = 0;
			for (int i=0; i<values.size(); i++) {
				totalAmount += ((TransactionItem) values.get(i)).amount;
				items.add(values.get(i));
			}
			// An empty list is reported as a failure and never reaches super.deliverData.
			if (items.size() == 0) {
				this.onFailure(null);
				return;
			}
		}
		super.deliverData(data);
	}
	
	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}
	
	public void deleteBuyRecord(String walletId, final TransactionItem item) {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		String uid = settings.getUid();
		
		if (activity != null && !activity.isFinishing()) {
			activity.showLoading("");
		}
		ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		// The item's numeric id is sent as a string; DeleteCallback closes the loading dialog when
		// the reply arrives.
		service.removeFundRecord(uid, walletId, String.valueOf(item.id)).enqueue(new DeleteCallback(this, activity, item));
	}
	
	void handleDeleteResponse(UMResponse<JSONObject> response, final TransactionItem item) {
		try {
			if (response.isSuccessfulAndHasData()) {
				JSONObject jo = response.getData();
				resultJson = jo.toString();
				if (items != null) {
					// remove matches by identity, since TransactionItem does not override equals,
					// so item must be the very object held in items.
					items.remove(item);
					// A copy is passed because deliverData clears items before reading its
					// argument; passing items itself would empty the list.
					this.deliverData(new ArrayList<Object>(items));
				}
			} else {
				// Status 12 submits user info and opens the login screen; any other failure shows
				// the server's message.
				if (response.getStatus() == 12) {
					UMApp.getInstance().submitUserInfo();
					Navigator.openLogin(activity);
				} else {
					response.showErrorMsg();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadBuyRecords(String walletId) {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		String uid = settings.getUid();
		ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		// Fetches fund records; LoadListCallback parses them with type 2.
		service.getFundRecords(uid, walletId).enqueue(new LoadListCallback(this, activity));
	}
	
	public void deleteSellRecord(String walletId, final TransactionItem item) {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		String uid = settings.getUid();
		if (activity != null && !activity.isFinishing()) {
			activity.showLoading("");
		}
		ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		service.removeStockRecord(uid, walletId, String.valueOf(item.id)).enqueue(new TransactionObjectCallback(this, activity, item));
	}
	
	void handleListResponse(UMResponse<JSONArray> response, int type) {
		try {
			if (response.isSuccessful()) {
				JSONArray ja = response.getData();
				// A successful reply with a null or empty array counts as a failure, like an empty
				// list in deliverData.
				if (ja != null && ja.length() > 0) {
					ArrayList<TransactionItem> remoteItems = new ArrayList<TransactionItem>();
					for (int i=0; i<ja.length(); i++) {

						JSONObject jo = ja.optJSONObject(i);
						// Entries that are not objects are skipped, so the delivered list can be
						// shorter than the array.
						if (jo != null) {
							// Every item takes walletId as its label, which setWalletId filled
							// with the money type.
							TransactionItem remoteItem = new TransactionItem(walletId, type);
							remoteItem.fillFromJson(jo);
							remoteItems.add(remoteItem);
						}
					}
					deliverData(remoteItems);
				} else {
					onFailure(null);
				}
			} else {
				deliverResponse(response);
			}
		} catch (Exception e) {
			// Any exception while parsing or delivering is reported as a format error response.
			e.printStackTrace();
			deliverResponse(formatErrorResponse());
		}
	}
	
	public void loadSellRecords(String walletId) {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		String uid = settings.getUid();
		ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		// Fetches stock records; the reply goes to TransactionArrayCallback.
		service.getStockRecords(uid, walletId).enqueue(new TransactionArrayCallback(this, activity));
	}
}
