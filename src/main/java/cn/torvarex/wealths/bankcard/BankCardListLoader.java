package cn.torvarex.wealths.bankcard;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class BankCardListLoader extends RequestCallback {

	public BankCardListLoader(Activity context) {
		super(context);
		init();
	}

	private void init() {
	}

	@Override
	public void deliverData(Object data) {
		// Received items are appended to items, which is created on the first delivery.
		// Non-list data skips the copy but still reaches the base class.
		if (data != null && data instanceof ArrayList) {
			ArrayList manualBanks = (ArrayList) data;
			if (items == null) {
				items = new ArrayList<>();
			}
			for (int i = 0; i < manualBanks.size(); i++) {
				items.add(manualBanks.get(i));
			}
		}

		super.deliverData(data);
	}

	
	/**
	 * Requests the list for the stored uid without a token. BankCardListCallback feeds the result
	 * back into this loader.
	 */
	public void loadBanks() {
		String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
		
		Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(
				FinanceApi.class).getBankcardList(uid);
		call.enqueue(new BankCardListCallback(this, activity));
	}
	
	
}
