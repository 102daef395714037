/*
 * Handles the reply to a wealth refresh request and routes its outcome back to the WealthRequester
 * that started it. A successful reply's JSON array is turned item by item into wealth objects, and
 * a non-empty result goes to the owner tagged with the kind captured at construction. Statuses 8
 * and 5 go to the owner's result channel and the text listener. Other statuses are passed on
 * unchanged, and network or parsing errors become the owner's prepared error responses.
 */
package cn.torvarex.home;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.wealths.detail.TextResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class WealthRefreshCallback extends ResponseCallback<Object> {

    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;
    private final TextResultCallback listener;

    WealthRefreshCallback(WealthRequester owner, TextResultCallback listener) {
        this.owner = owner;
        // Read once here, so later changes to the owner's value cannot alter how this reply is
        // tagged.
        this.kind = owner.getTotalCount();
        this.listener = listener;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        this.owner.deliverResponse(this.owner.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<Object> response) {
        super.onResponseSucess(response);
        try {
            if (response.isSuccessful()) {
                // A non-array payload fails this cast and ends in the catch below as a format
                // error.
                JSONArray array = (JSONArray) response.getData();
                if (array != null) {
                    List<KPWealth> wealths = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectAt = array.optJSONObject(i);
                        // Items without a "type" field are parsed with -1, and items that yield
                        // null are dropped.
                        KPWealth wealth = KPWealth.parseWealthForType(objectAt.optInt("type", -1), objectAt);
                        if (wealth != null) {
                            wealths.add(wealth);
                        }
                    }
                    // If the array has three items and none parse, this is a failure rather than
                    // an empty delivery.
                    if (wealths.size() > 0) {
                        UMApp.getInstance().showToast("刷新成功");
                        this.owner.deliverData(wealths, kind);
                    } else {
                        this.owner.onFailure(response);
                    }
                } else {
                    this.owner.onFailure(response);
                }
            } else if (response.getStatus() == 8) {
                this.owner.sendResult(10005, response);
            } else if (response.getStatus() == 5) {
                JSONObject data = (JSONObject) response.getData();
                // With no payload or no listener, the reply is dropped without notice.
                if (!(data == null || this.listener == null)) {
                    this.listener.onTextResult(data.toString());
                }
            } else {
                this.owner.deliverResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
