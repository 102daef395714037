/*
 * Handles the reply to updateWealth. A successful reply's data object is parsed as one wealth,
 * wrapped in a list and delivered. A missing object, or one the parser rejects, counts as a
 * failure. Other replies are passed on unchanged, transport failures become a network error
 * response and exceptions a format error response.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class WealthDetailCallback extends ResponseCallback<JSONObject> {
    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;

    WealthDetailCallback(WealthRequester wealthRequester) {
        this.owner = wealthRequester;
        // updateWealth sets totalCount to 5 before building this callback. With kind 5,
        // deliverData replaces the requester's items with this list before passing it on.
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
                JSONObject itemObject = data.getData();
                if (itemObject != null) {
                    List<Object> wealths = new ArrayList();
                    // A missing type field reads as -1. If the parser returns null, the list stays
                    // empty.
                    KPWealth wealth = KPWealth.parseWealthForType(itemObject.optInt("type", -1), itemObject);
                    if (wealth != null) {
                        wealths.add(wealth);
                    }
                    if (wealths.size() > 0) {
                        this.owner.deliverData(wealths, kind);
                    } else {
                        // Every delivered list holds exactly one entry, so an empty list here
                        // means the parse failed.
                        this.owner.onFailure(data);
                    }
                } else {
                    this.owner.onFailure(data);
                }
            } else {
                this.owner.deliverResponse(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
