/*
 * Handles the reply to adding a wealth record. A failure shows the add-error toast and closes the
 * loading dialog if the fragment is visible. A success is ignored once the fragment is finishing;
 * otherwise it closes the loading dialog and then either opens the page for the fragment's
 * wealthType and finishes, or shows the server's error message.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class WealthAddResponseCallback extends ResponseCallback<JSONObject> {
    final CreateWealthCommonFragment fragment;

    WealthAddResponseCallback(CreateWealthCommonFragment create_wealth_common_fragment, Context context) {
        super(context);
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> paramCall, Throwable paramThrowable) {
        super.onResponseFailure(paramCall, paramThrowable);
        // The toast appears whether or not the fragment is visible; only the dialog update is
        // guarded.
        UMApp.getInstance().showToast(this.fragment.getString(R.string.tips_wealth_add_error));
        if (this.fragment.isVisibleToUser()) {
            this.fragment.updateLoadingDialog(0, "");
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> paramUMResponse) {
        super.onResponseSucess(paramUMResponse);
        if (!this.fragment.isFinishing()) {
            if (this.fragment.isVisibleToUser()) {
                this.fragment.updateLoadingDialog(0, "");
            }
            if (paramUMResponse.isSuccessful()) {
                this.fragment.openWealthPage(this.fragment.wealthType);
                Navigator.finish(this.fragment);
            } else {
                paramUMResponse.showErrorMsg();
            }
        }
    }
}
