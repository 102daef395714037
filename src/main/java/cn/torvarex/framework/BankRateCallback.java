/*
 * Loads bank interest rates into the shared settings' stringCache. A successful reply is saved as
 * JSON under bankratejson and then parsed. An error reply or a failed request falls back to the
 * last saved JSON, so the cache keeps the last known rates while offline.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class BankRateCallback extends ResponseCallback<Object> {
	final UMApp app;
	private final PrefsStore prefsStore;
	private final AppSettings settings;

	BankRateCallback(UMApp app, Context context, PrefsStore prefsStore, AppSettings settings) {
		super(context);
	
		this.app = app;
		this.prefsStore = prefsStore;
		this.settings = settings;
	}
		
	// Maps bankid + dueid to the rate.
	public HashMap<String, String> parseBankRates(String json) {
		HashMap<String, String> ratemap = new HashMap<String, String>();
		try {
			// Empty input yields an empty map. A parse error returns whatever entries were added
			// before it. The result is never null, so callers can always assign it.
			if (!TextUtils.isEmpty(json)) {
				JSONObject rootjson = new JSONObject(json);
				if (rootjson != null) {
					JSONArray data = rootjson.optJSONArray("data");
					if(data != null && data.length() > 0) {
						for(int i = 0; i < data.length(); i ++) {
							JSONObject rateobj = data.optJSONObject(i);
							String duedate = rateobj.optString("dueid", "");
							String rate = rateobj.optString("rate", "");
							String bankid = rateobj.optString("bankid", "");
							
							// For example, bankid 3 with dueid 12 gives the key 312; a later entry
							// with the same key replaces the earlier rate.
							ratemap.put(bankid + duedate, rate);
						}
						return ratemap;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ratemap;
	}

	@Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
		String json = prefsStore.getString("bankratejson", "");
		HashMap<String, String> ratemap = parseBankRates(json);

    	settings.stringCache = ratemap;
    }

	@Override
	public void onResponseSucess(UMResponse<Object> response) {
		super.onResponseSucess(response);
		
		try {
			String json = "";
			if (response.isSuccessful()) {
				json = response.toJson().toString();
				prefsStore.putString("bankratejson", json);
			} else if(response.isErrorResult()) {
				// When the reply is neither successful nor an error result, json stays empty and
				// the cache is replaced by an empty map.
				json = prefsStore.getString("bankratejson", "");
			}
			HashMap<String, String> ratemap = parseBankRates(json);
			settings.stringCache = ratemap;
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
