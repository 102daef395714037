/*
 * Receives the asset request result for WealthAssetFragment. A successful response with data is
 * parsed into a KPChartAsset and handed to showAsset. An unsuccessful response, missing data or a
 * network failure all call onReload, which switches the screen to its error state. The base class
 * handler runs first in every case.
 */
package cn.torvarex.scene.chart.asset;

import android.content.Context;

import cn.torvarex.modal.KPChartAsset;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class AssetDataCallback extends ResponseCallback<JSONObject> {
    final WealthAssetFragment fragment;

    AssetDataCallback(WealthAssetFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }


    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        this.fragment.onReload();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            if (response.isSuccessful() && response.getData() != null) {
                KPChartAsset asset = new KPChartAsset();
                asset.parseJson(response.getData());
                this.fragment.showAsset(asset);
            } else {
                this.fragment.onReload();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onReload();
        }
    }
}
