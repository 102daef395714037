/*
 * Receives the city fund list that HouseFundManager.fetchFunds requested and hands the outcome
 * back to that manager. A good response is parsed into KPHouseFund objects and passed to
 * deliverData. Network failures, error results, results without data and exceptions end in a
 * deliverResponse or onFailure call on the manager.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;

import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class FundListCallback extends ResponseCallback<JSONArray> {
	
	final HouseFundManager manager;
	private final String query;

	FundListCallback(HouseFundManager cont, Context context, String q) {
		super(context);
		manager = cont;
		query = q;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);
		manager.deliverResponse(manager.networkErrorResponse());
	}
	
	@Override
	public void onResponseSucess(UMResponse<JSONArray> me) {
		super.onResponseSucess(me);
		try {
			// This is set before any delivery because deliverData passes manager.query on to
			// filterFunds.
			manager.query = query;
			if (me.isSuccessfulAndHasData()) {
				JSONArray array = me.getData();
				ArrayList<KPHouseFund> results = new ArrayList<KPHouseFund>();
				for (int i = 0; i < array.length(); ++i) {
					JSONObject obj = array.optJSONObject(i);
					// optJSONObject gives null for entries that are not objects. Those entries are
					// skipped, so the result list can be shorter than the array.
					if (obj != null) {
						KPHouseFund tmp = new KPHouseFund();
						tmp.parseJson(obj);
						results.add(tmp);
					}
				}
				manager.deliverData(results);
			} else {
				if (me.isErrorResult()) {
					manager.deliverResponse(me);
				} else {
					manager.onFailure(null);
				}
			}
		} catch (Exception e) {
			// Any exception here, including one thrown inside deliverData, is reported as a format
			// error response.
			e.printStackTrace();
			manager.deliverResponse(manager.formatErrorResponse());
		}
	}

}
