/*
 * Turns the mailbox list response into KPMailList objects for CreaditMailListLoader. A network
 * failure delivers the loader's network error response. A successful reply with data is parsed
 * entry by entry, and an error result is passed on unchanged. Any other reply calls
 * onFailure(null), and an exception while parsing delivers the format error response.
 */
package cn.torvarex.wealths.creadit;

import android.content.Context;

import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class MailListCallback extends ResponseCallback<JSONArray> {
  final CreaditMailListLoader mailListLoader;

  MailListCallback(CreaditMailListLoader creaditMailListLoader, Context context) {
    super(context);
    this.mailListLoader = creaditMailListLoader;
  }

  @Override
  public void onResponseFailure(final Call<ResponseBody> call, final Throwable t) {
    super.onResponseFailure(call, t);
    mailListLoader.deliverData(mailListLoader.networkErrorResponse());
  }

  @Override
  public void onResponseSucess(final UMResponse<JSONArray> response) {
    super.onResponseSucess(response);
    try {
      if (response.isSuccessfulAndHasData()) {
        JSONArray array = response.getData();
        ArrayList<KPMailList> items = new ArrayList<>();
        // Entries that are not JSON objects are skipped, so an array of three with one string
        // gives a two-item list.
        for (int i = 0; i < array.length(); ++i) {
          JSONObject object = array.optJSONObject(i);
          if (object != null) {
            KPMailList item = new KPMailList();
            item.parseJson(object);
            items.add(item);
          }
        }
        mailListLoader.deliverData(items);
      } else if (response.isErrorResult()) {
        mailListLoader.deliverResponse(response);
      } else {
        mailListLoader.onFailure(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
      mailListLoader.deliverData(mailListLoader.formatErrorResponse());
    }
  }
}
