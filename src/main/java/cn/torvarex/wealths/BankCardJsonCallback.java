/*
 * A JSON response callback that only keeps a reference to the bank-card fragment. All response
 * handling is inherited unchanged from ResponseCallback.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class BankCardJsonCallback extends ResponseCallback<JSONObject> {
	final CreateBankCardAccountFragment fragment;

	BankCardJsonCallback(CreateBankCardAccountFragment create_bank_card_account_fragment, Context context) {
		super(context);
		this.fragment=create_bank_card_account_fragment;
	}
}
