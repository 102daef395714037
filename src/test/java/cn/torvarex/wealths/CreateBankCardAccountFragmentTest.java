/*
 * Binds bank accounts through the online login form. pick(0) opens the bank card list, a bank row
 * opens its category screen, and row 1 of that screen opens CreateBankCardAccountFragment. The
 * test server answers the logins differently: one is accepted with its password, one is refused
 * with the wrong password and accepted with its own, and one asks for a code on the form and then
 * another in a VerifyCodeDialog. Each test ends with onHome waiting for a type 10 wealth with that
 * login's balance.
 */
package cn.torvarex.wealths;

import android.widget.EditText;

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
import cn.torvarex.wealths.bankcard.BankCardCategoryFragment;
import cn.torvarex.wealths.bankcard.BankCardListFragment;

/** Bank card list, then the bank's "自动同步" choice, then the online login. */
@RunWith(RobolectricTestRunner.class)
public class CreateBankCardAccountFragmentTest {

	/** The login form of the bank at the list's row (1 = first bank). */
	private static CreateBankCardAccountFragment login(int row) throws Exception {
		BankCardListFragment list = AddAsset.pick(0);
		// The list must hold more than two rows before a row index is tapped, because row 1 is the
		// first bank.
		TestUMApp.waitFor(() -> list.listView.getCount() > 2);
		list.listView.performItemClick(null, row, 0);
		BankCardCategoryFragment category = TestUMApp.follow(list);
		// Row 1 of the category screen opens the login form.
		return AddAsset.choose(category, 1);
	}

	private static void type(CreateBankCardAccountFragment form, String name, String pwd) {
		((EditText) form.findViewById(R.id.frag_addbankcardaccount_name_edit)).setText(name);
		((EditText) form.findViewById(R.id.frag_addbankcardaccount_pwd_edit)).setText(pwd);
	}

	@Test
	public void bindsBankAccount() throws Exception {
		CreateBankCardAccountFragment form = login(1);
		type(form, "zhang01", "icbc2024");
		form.findViewById(R.id.frag_addbankcardaccount_submit_btn).performClick();
		// 5200.5 is the balance the server gives this login.
		AddAsset.onHome(form, 10, 5200.5);
	}

	/** Another login of the same bank is refused with the other's password, and brings its own balance. */
	@Test
	public void refusesWrongPassword() throws Exception {
		CreateBankCardAccountFragment form = login(1);
		type(form, "li02", "icbc2024");
		form.findViewById(R.id.frag_addbankcardaccount_submit_btn).performClick();
		// The refusal arrives from the server, so its toast is awaited before the second attempt.
		TestUMApp.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(form, "li02", "icbc5678");
		form.findViewById(R.id.frag_addbankcardaccount_submit_btn).performClick();
		AddAsset.onHome(form, 10, 880);
	}

	@Test
	public void asksForSmsCode() throws Exception {
		CreateBankCardAccountFragment form = login(2);
		type(form, "6217000012345678", "ccb2024");
		// requestId is set once the form has opened a session with the server, and the form's code
		// is looked up under that id.
		TestUMApp.waitFor(() -> form.requestId != null);
		((EditText) form.findViewById(R.id.frag_addbankcardaccount_code_edit)).setText(TestUMApp.server.codeFor(form.requestId));
		form.findViewById(R.id.frag_addbankcardaccount_submit_btn).performClick();
		// The dialog appears after the server reply, so the wait checks both its type and that it
		// is showing.
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialog && ShadowDialog.getLatestDialog().isShowing());
		VerifyCodeDialog sms = (VerifyCodeDialog) ShadowDialog.getLatestDialog();
		String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
		// The second code is filed under the uid followed by ":4", so uid u1 reads the code stored
		// for u1:4.
		sms.getEditText().setText(TestUMApp.server.codeFor(uid + ":4"));
		sms.findViewById(R.id.dialog_verify_code_confirm).performClick();
		AddAsset.onHome(form, 10, 12800);
	}
}
