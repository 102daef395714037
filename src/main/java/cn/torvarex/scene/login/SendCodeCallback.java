/*
 * Handles the reply to an SMS code request: a failure or an exception delivers the presenter's
 * network or format error response, otherwise the reply's status decides between success and
 * forwarding it.
 */
package cn.torvarex.scene.login;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class SendCodeCallback extends ResponseCallback<JSONObject> {
    final LoginPresenter presenter;

    SendCodeCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        presenter.deliverResponse(presenter.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            // Any status of zero or above counts as sent and delivers null, which LoginPresenter
            // passes up without storing; a negative status goes to deliverResponse.
            if (response.getStatus() >= 0) {
                presenter.deliverData(null);
            } else {
                presenter.deliverResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.deliverResponse(presenter.formatErrorResponse());
        }
    }
}
