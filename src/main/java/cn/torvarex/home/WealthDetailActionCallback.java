/*
 * Handles the reply to requestWealthItems. A successful reply is parsed as one wealth object and
 * delivered as a list. Status 4 sends a coded result. Status 6 hands the data as text to the input
 * callback. Any other reply is passed on unchanged.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.wealths.detail.TextInputCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class WealthDetailActionCallback extends ResponseCallback<JSONObject> {
    /**
     * May be null. With no callback, a status 6 reply does nothing.
     */
    private final TextInputCallback inputCallback;
    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;

    WealthDetailActionCallback(WealthRequester wealthRequester, TextInputCallback textInputCallback) {
        this.owner = wealthRequester;
        // requestWealthItems sets totalCount to 5 before building this callback. For kind 5,
        // deliverData copies the list into the requester's items and passes it on.
        this.kind = wealthRequester.getTotalCount();
        this.inputCallback = textInputCallback;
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
                JSONObject itemObject = data.getData();
                if (itemObject != null) {
                    List<Object> wealths = new ArrayList();
                    // A missing type reads as -1. If the parser returns null, the list stays empty
                    // and the reply counts as a failure.
                    KPWealth wealth = KPWealth.parseWealthForType(itemObject.optInt("type", -1), itemObject);
                    if (wealth != null) {
                        wealths.add(wealth);
                    }
                    if (wealths.size() > 0) {
                        this.owner.deliverData(wealths, kind);
                        return;
                    } else {
                        this.owner.onFailure(data);
                        return;
                    }
                }
                this.owner.onFailure(data);
            } else if (data.getStatus() == 4) {
                // Status 4 goes to sendResult with code 10005 instead of deliverResponse.
                this.owner.sendResult(10005, data);
            } else if (data.getStatus() == 6) {
                JSONObject object = data.getData();
                if (object != null && this.inputCallback != null) {
                    // The data object's JSON text goes to the input callback. With no data or no
                    // callback, the reply ends here with no call on the requester.
                    this.inputCallback.onTextInput(object.toString());
                }
            } else {
                this.owner.deliverResponse(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while reading the reply become the requester's format error response.
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
