/*
 * Turns the result of each PlatformDataLoader request into a call on the loader. A successful
 * response with data becomes a list of its JSON objects passed to deliverData. An error result is
 * passed on as it is. A transport failure becomes a network error response, and an exception while
 * parsing becomes a format error response.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class PlatformDataCallback extends ResponseCallback<JSONArray> {
	final PlatformDataLoader loader;
	PlatformDataCallback(PlatformDataLoader loader) {
		this.loader = loader;
	}


	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);
		loader.deliverResponse(loader.networkErrorResponse());
	}

	@Override
	public void onResponseSucess(UMResponse<JSONArray> resp) {
		super.onResponseSucess(resp);

		try {
			if (resp.isSuccessfulAndHasData()) {
				ArrayList<JSONObject> objs = new ArrayList<JSONObject>();
				JSONArray array = resp.getData();
				// optJSONObject returns null for entries that are not objects, and those entries
				// are dropped, so the list can be shorter than the array.
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					if (obj != null) {
						objs.add(obj);
					}
				}
				loader.deliverData(objs);
			} else if (resp.isErrorResult()) {
				loader.deliverResponse(resp);
			} else {
				loader.onFailure(null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			loader.deliverResponse(loader.formatErrorResponse());
		}
	}
}
