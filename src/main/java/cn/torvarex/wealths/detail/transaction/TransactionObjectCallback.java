/*
 * Handles the JSON object response to a request made for one TransactionItem, the target given at
 * construction. Both outcomes run the base ResponseCallback handling first. Next they update the
 * loader's loading dialog with 0 and empty text, but only when the activity exists and is not
 * finishing. Last they report to the loader: a failure as its network-error response, a success
 * together with the target through handleDeleteResponse.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class TransactionObjectCallback extends ResponseCallback<JSONObject> {
    /**
     * The item the request was made for; it goes back to the loader only with a successful
     * response.
     */
    private final TransactionItem target;

    final TransactionListLoader presenter;

    TransactionObjectCallback(TransactionListLoader presenter,
                              Context context, TransactionItem target) {
        super(context);
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // The dialog update is skipped when the activity is null or finishing, so a closing screen
        // is never touched.
        if (null != presenter.activity && !presenter.activity.isFinishing()) {
            presenter.activity.updateLoadingDialog(0, "");
        }
        // On failure a network error is reported, as DeleteCallback does.
        presenter.deliverResponse(presenter.networkErrorResponse());
    }

    @Override public void onResponseSucess(UMResponse<JSONObject> object) {
        super.onResponseSucess(object);
        if (null != presenter.activity && !presenter.activity.isFinishing()) {
            presenter.activity.updateLoadingDialog(0, "");
        }
        presenter.handleDeleteResponse(object, target);
    }
}
