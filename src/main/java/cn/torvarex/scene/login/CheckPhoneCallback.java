/*
 * Turns the reply to the phone-registration check into one presenter call: a transport failure
 * delivers the network-error response, a successful reply delivers a Boolean, an unsuccessful
 * reply is passed on unchanged, and any exception while handling it delivers the format-error
 * response.
 */
package cn.torvarex.scene.login;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class CheckPhoneCallback extends ResponseCallback<JSONObject> {
    final LoginPresenter presenter;

    CheckPhoneCallback(LoginPresenter loginPresenter) {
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
            if (response.isSuccessful()) {
                // Only errorCode 1001 gives false; any other code on a successful reply gives
                // true.
                if (response.errorCode == 1001) {
                    presenter.deliverData(false);
                } else {
                    presenter.deliverData(true);
                }
            } else {
                presenter.deliverResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.deliverResponse(presenter.formatErrorResponse());
        }
    }
}
