/*
 * A JSON response callback that holds the security-account fragment. It adds no handling of its
 * own, so ResponseCallback's behaviour applies unchanged.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class SecurityAccountJsonCallback extends ResponseCallback<JSONObject> {
	final CreateSecurityAccountFragment fragment;

	SecurityAccountJsonCallback(CreateSecurityAccountFragment create_security_account_fragment, Context context) {
		super(context);
		fragment=create_security_account_fragment;
	}

}
