/*
 * Turns the bank-list response into KPCardBank objects and hands the result to the loader. A
 * successful reply with data becomes a list passed to deliverData, an error result is forwarded as
 * is, and any other reply calls onFailure(null). A network failure, or an exception while parsing,
 * is replaced by the loader's network or format error response.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;

import cn.torvarex.modal.KPCardBank;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class BankCardListCallback extends ResponseCallback<JSONArray> {
	final BankCardListLoader loader;

	BankCardListCallback(BankCardListLoader loader, Context context) {
		super(context);
		this.loader = loader;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);

		UMResponse umResponse = loader.networkErrorResponse();
		loader.deliverResponse(umResponse);
	}

	@Override
	public void onResponseSucess(UMResponse<JSONArray> response) {
		super.onResponseSucess(response);

		try {
			if (response.isSuccessfulAndHasData()) {
				JSONArray banksJson = response.getData();
				ArrayList<KPCardBank> items = new ArrayList<KPCardBank>();
				for (int i = 0; i < banksJson.length(); i++) {
					// optJSONObject returns null for entries that are not objects, so those
					// entries are skipped rather than failing the whole list.
					JSONObject js = banksJson.optJSONObject(i);
					if (js != null) {
						KPCardBank bank = new KPCardBank();
						bank.parseJson(js);
						items.add(bank);
					}
				}
				
				
				loader.deliverData(items);
			} else {
				if (response.isErrorResult()) {
					loader.deliverResponse(response);
				} else {
					loader.onFailure(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			UMResponse umResponse = loader.formatErrorResponse();
			loader.deliverResponse(umResponse);
		}
	}
}
