/*
 * Handles the reply to removeWealth. On success it asks the app to fetch the user profile, then
 * passes a null result to the requester under the stored kind. Server errors are passed on
 * unchanged, and exceptions become a format error response.
 */
package cn.torvarex.home;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class WealthDeleteCallback extends ResponseCallback<JSONObject> {
    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;

    WealthDeleteCallback(WealthRequester wealthRequester) {
        this.owner = wealthRequester;
        // removeWealth sets totalCount to 2 before building this callback, so kind is 2 here.
        this.kind = wealthRequester.getTotalCount();
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onResponseFailure(call, throwable);
        this.owner.deliverResponse(this.owner.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> data) {
        super.onResponseSucess(data);
        try {
            if (data.isSuccessful()) {
                UMApp.getInstance().fetchUserProfile();
                // deliverData passes data on only for kinds 1, 4 and 5, so with kind 2 this call
                // hands nothing further.
                this.owner.deliverData((Object) null, kind);
                return;
            }
            this.owner.deliverResponse(data);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
