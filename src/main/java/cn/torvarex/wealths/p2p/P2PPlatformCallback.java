/*
 * Turns the P2P platform list response into KPP2PPlatform objects and passes the outcome to a
 * P2PPlatformLoader. A parsed list goes through deliverData, an error result or a failure through
 * deliverResponse, and any other reply through onFailure.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class P2PPlatformCallback extends ResponseCallback<JSONArray> {
    final P2PPlatformLoader loader;

    P2PPlatformCallback(P2PPlatformLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // Transport failures also reach the loader through deliverResponse, as a network error
        // response.
        loader.deliverResponse(loader.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> body) {
        super.onResponseSucess(body);
        try {
            if (body.isSuccessfulAndHasData()) {
                ArrayList<KPP2PPlatform> platformArrayList = new ArrayList<>();
                JSONArray jsonArray = body.getData();
                for (int index = 0; index < jsonArray.length(); index++) {
                    // Entries that are not JSON objects come back as null from optJSONObject and
                    // are skipped, so 3 entries with one number among them yield 2 platforms.
                    JSONObject jsonObject = jsonArray.optJSONObject(index);
                    if (jsonObject == null) {
                        continue;
                    }
                    KPP2PPlatform platform = new KPP2PPlatform();
                    platform.parseJson(jsonObject);
                    platformArrayList.add(platform);
                }
                // deliverData copies this list into the loader's items and rebuilds the letter
                // index from it.
                loader.deliverData(platformArrayList);
            } else if (body.isErrorResult()) {
                // show error
                loader.deliverResponse(body);
            } else {
                // neither data nor an error result
                loader.onFailure(null);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or delivering is reported to the loader as its
            // format error response.
            e.printStackTrace();
            loader.deliverResponse(loader.formatErrorResponse());
        }
    }
}
