/*
 * Routes verify-page replies by the fragment's type: 1000 goes to onAccountStatus, 1001 goes to
 * onWealthResult, and any other type is ignored. A failed request shows a toast and leaves the
 * page only while the fragment is visible.
 */
package cn.torvarex.wealths.creadit;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class CreaditVerifyResponseCallback extends ResponseCallback<JSONObject>{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyResponseCallback(CreaditCardVerifyFragment fragment,Context context){
		super(context);
		this.verifyFragment = fragment;
	}

	@Override public void onResponseFailure(Call<ResponseBody> call,Throwable t){
		super.onResponseFailure(call,t);
		if(verifyFragment.isVisibleToUser()) {
			UMApp.getInstance().showToast("请求失败,请稍候重试");
			verifyFragment.back();
		}
	}

	@Override public void onResponseSucess(UMResponse<JSONObject> response){
		super.onResponseSucess(response);
		// The type is read when the reply arrives, not when the request was sent.
		if(verifyFragment.type == 1000) {
			verifyFragment.onAccountStatus(response);
		}else if(verifyFragment.type == 1001){
			verifyFragment.onWealthResult(response);
		}
	}
}
