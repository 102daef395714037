/*
 * Binds a brokerage account through the broker list and its login form, then passes the SMS step
 * the server asks for. submit opens the list, taps the row at position 2, fills the two
 * AccountInputWidget fields and submits. The success test then answers the VerifyCodeDialog, while
 * the failure test only waits for the toast.
 */
package cn.torvarex.wealths;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.wealths.security.SecurityListFragment;

/**
 * The picker's "股票", then the brokerage list: a login that asks for an SMS code; the account name,
 * sent encrypted, comes back to the dashboard readable.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateSecurityAccountFragmentTest {

	/** The second broker's login form, filled with the account and password, then submitted. */
	private static CreateSecurityAccountFragment submit(String password) throws Exception {
		SecurityListFragment list = AddAsset.choose(AddAsset.pickMore(3), 1);
		// Position 2 is tapped next, so the list must hold more than two rows first.
		TestUMApp.waitFor(() -> list.listView.getCount() > 2);
		// A null view is passed; position and id are both 2.
		list.listView.performItemClick(null, 2, 2);
		CreateSecurityAccountFragment form = TestUMApp.follow(list);
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.frag_addsecurityaccont_username_linear);
		((AccountInputWidget) fields.getChildAt(0)).getEdit().setText("88001234");
		((AccountInputWidget) fields.getChildAt(1)).getEdit().setText(password);
		form.findViewById(R.id.frag_addsecurityaccount_submit_btn).performClick();
		return form;
	}

	@Test
	public void bindsBrokerageAccount() throws Exception {
		CreateSecurityAccountFragment form = submit("gtja2024");
		// The dialog appears only after the server answers the login, so the wait checks both its
		// type and that it is showing.
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialog && ShadowDialog.getLatestDialog().isShowing());
		VerifyCodeDialog sms = (VerifyCodeDialog) ShadowDialog.getLatestDialog();
		// The server replacement keys this SMS code by the guest's uid joined to 502 with a colon.
		sms.getEditText().setText(TestUMApp.server.codeFor(AppSettings.getInstance(UMApp.getInstance()).getUid() + ":502"));
		sms.findViewById(R.id.dialog_verify_code_confirm).performClick();
		// Matching accountName against the typed number checks that the name comes back in plain
		// form.
		AddAsset.onHome(form, w -> w instanceof KPSecuritiesWealth && "88001234".equals(((KPSecuritiesWealth) w).accountName));
	}

	@Test
	public void refusesWrongPassword() throws Exception {
		submit("secret1");
		// A wrong password ends in the account-or-password toast.
		TestUMApp.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
