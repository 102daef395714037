/*
 * Routes clicks on one account input widget by the type of the data object it was built with.
 * ArrayList data makes the text click open the account-type choices, and InputItemModel data makes
 * the arrow click open the business list for its selection. The image click does nothing.
 */
package cn.torvarex.wealths;

import java.util.ArrayList;

class AccountInputCallback implements AccountInputWidget.OnAccountInputListener {
	final CreateSecurityAccountFragment fragment;
	private final Object data;

	AccountInputCallback(CreateSecurityAccountFragment create_security_account_fragment, Object paramObject) {
		this.fragment=create_security_account_fragment;
		data=paramObject;
	}

	@Override
	public void onTextClick() {
		if ((this.data instanceof ArrayList)) {
			ArrayList localArrayList = (ArrayList) data;
			CreateSecurityAccountFragment.showAccountTypesFor(this.fragment, localArrayList);
		}
	}

	@Override
	public void onImageClick() {
	}

	@Override
	public void onArrowClick() {
		if ((this.data instanceof InputItemModel)) {
			InputItemModel localInputItemModel = (InputItemModel) data;
			CreateSecurityAccountFragment.openBusinessListFor(this.fragment, localInputItemModel.selection);
		}
	}
}
