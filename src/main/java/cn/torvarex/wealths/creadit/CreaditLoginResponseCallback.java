/*
 * Handles the reply to the credit-account login request sent from the login fragment. A transport
 * failure, or an unsuccessful reply with any status other than 4, drops the saved cookie and shows
 * an error. A successful reply parses the account and opens the verify page with its identify as
 * accountid, while status 4 reopens the verification dialog. Both handlers turn loading off only
 * while the fragment is still visible to the user.
 */
package cn.torvarex.wealths.creadit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class CreaditLoginResponseCallback extends ResponseCallback<JSONObject>{

	final CreaditCardNewLoginFragment loginFragment;

	CreaditLoginResponseCallback(CreaditCardNewLoginFragment fragment,Context context){
		super(context);
		this.loginFragment = fragment;
	}

	@Override public void onResponseFailure(Call<ResponseBody> call,Throwable t){
		super.onResponseFailure(call,t);
		loginFragment.clearCookie();
		UMApp.getInstance().showToast(loginFragment.getString(R.string.tips_wealth_add_error));
		if(loginFragment.isVisibleToUser()){
			loginFragment.setLoading(false);
			loginFragment.updateLoadingDialog(0,"");
		}
	}

	@Override public void onResponseSucess(UMResponse<JSONObject> response){
		super.onResponseSucess(response);
		try {
			if(response.isSuccessful()){
				loginFragment.clearCookie();
				KPCreaditAccount account = new KPCreaditAccount();
				// parseJson fills the new account from the reply data, and the identify it sets
				// becomes the accountid argument for the verify fragment.
				account.parseJson(response.getData());
				if(account != null){
					Bundle bundle = new Bundle();
					bundle.putString("accountid",account.identify);
					Navigator.navigateTo(loginFragment,CreaditCardVerifyFragment.class,bundle);
				}
			}else{
				// Status 4 keeps the earlier cookie unless the response brings a non-empty one,
				// then opens the verify dialog with it. clearCookie is not called on this path.
				if(response.getStatus() == 4){
					String cooike = response.getCooike();
					if(!TextUtils.isEmpty(cooike)){
						loginFragment.cookie = cooike;
					}
					loginFragment.showVerifyDialog(loginFragment.cookie);
				}else {
					loginFragment.clearCookie();
					response.showErrorMsg();
				}
			}
		}catch (Exception e){
			// A parse or navigation exception also drops the cookie, and the finally block below
			// still resets loading.
			e.printStackTrace();
			loginFragment.clearCookie();
		}finally{
			if(loginFragment.isVisibleToUser()){
				loginFragment.setLoading(false);
				loginFragment.updateLoadingDialog(0,"");
			}
		}
	}
}
