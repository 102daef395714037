/*
 * Handles the reply to the bonus list request that WealthRequester.requestBonus queues. If the
 * reply has an ext object, two home totals are updated, saved and announced to app listeners. The
 * data array is then parsed into wealth objects and handed to the requester under the kind taken
 * at construction. Server errors are passed on unchanged, and exceptions become a format error
 * response.
 */
package cn.torvarex.home;

import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class BonusListCallback extends ResponseCallback<JSONArray> {
    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;

    BonusListCallback(WealthRequester wealthRequester) {
        this.owner = wealthRequester;
        // requestBonus sets totalCount to 1 before building this callback, so kind is 1 here.
        this.kind = wealthRequester.getTotalCount();
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onResponseFailure(call, throwable);
        // A transport failure reaches the requester as its standard network error response.
        this.owner.deliverResponse(this.owner.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> data) {
        super.onResponseSucess(data);
        try {
            if (data.isSuccessful()) {
                JSONArray array = data.getData();
                JSONObject bonusObject = data.getExt();
                if (bonusObject != null) {
                    AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
                    // has() guards each key, so a missing field leaves the stored value as it was.
                    // A field that is present but not numeric is stored as 0.0.
                    if (bonusObject.has("yesterdaybonus")) {
                        settings.homeYesterdayBonus = bonusObject.optDouble("yesterdaybonus", 0.0d);
                        settings.putFloat(UMApp.getInstance(), "KHomeYesterdayBouns", settings.homeYesterdayBonus);
                    }
                    if (bonusObject.has("totalmoney")) {
                        settings.homeTotalMoney = bonusObject.optDouble("totalmoney", 0.0d);
                        settings.putFloat(UMApp.getInstance(), "KHomeTotalMoney", settings.homeTotalMoney);
                    }
                    // Listeners are notified whenever ext is present, even if it has neither key.
                    // This runs before the list is parsed, so the totals update even when the list
                    // later fails.
                    UMApp.getInstance().notifyListeners(917);
                }
                if (array != null) {
                    List<Object> wealths = new ArrayList();
                    for (int i = 0; i < array.length(); i += 1) {
                        JSONObject object = array.getJSONObject(i);
                        if (object != null) {
                            // A missing type reads as -1. Entries the parser returns null for are
                            // dropped, so an array of three with one unparsed entry delivers two.
                            KPWealth wealth = KPWealth.parseWealthForType(object.optInt("type", -1), object);
                            if (wealth != null) {
                                wealths.add(wealth);
                            }
                        }
                    }
                    if (wealths.size() > 0) {
                        this.owner.deliverData(wealths, kind);
                        return;
                    } else {
                        // An empty array, or one where every entry was dropped, is a failure, not
                        // an empty list.
                        this.owner.onFailure(data);
                        return;
                    }
                }
                this.owner.onFailure(data);
                return;
            }
            this.owner.deliverResponse(data);
        } catch (Exception e) {
            e.printStackTrace();
            // JSON errors land here, for example an array element that is not an object.
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
