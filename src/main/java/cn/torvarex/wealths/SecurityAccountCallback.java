/*
 * Handles the result of a security-account submission. On failure or success, it clears the submit
 * loading state and the loading dialog while the fragment is visible. On success, it also passes
 * the raw response string to handleResponse.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

class SecurityAccountCallback extends ResponseCallback<Object> {
	final CreateSecurityAccountFragment fragment;

	SecurityAccountCallback(CreateSecurityAccountFragment create_security_account_fragment, Context context) {
		super(context);
		this.fragment=create_security_account_fragment;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> paramCall, Throwable paramT) {
		super.onResponseFailure(paramCall, paramT);
		if (fragment.isVisibleToUser()) {
			CreateSecurityAccountFragment.setSubmitLoadingFor(fragment, false);
			fragment.updateLoadingDialog(0, "");
		}
	}

	@Override
	public void onResponseSucess(String paramString) {
		super.onResponseSucess(paramString);
		if (fragment.isVisibleToUser()) {
			CreateSecurityAccountFragment.setSubmitLoadingFor(fragment, false);
			fragment.updateLoadingDialog(0, "");
		}
		// This call runs even when the fragment is not visible; only the loading reset is guarded
		// by visibility.
		fragment.handleResponse(paramString);
	}
}
