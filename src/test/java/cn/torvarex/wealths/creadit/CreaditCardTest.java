/*
 * Tests credit cards from the picker's credit category: a manual card, and bills imported by
 * logging in to a mailbox on the test server. submit reaches the mailbox list, taps one mailbox,
 * checks its password hint, fills name and password and submits. The import tests then follow the
 * started screen and wait for a PushAlertDialog before looking for the imported bill on the
 * dashboard. The picture-code case reuses WealthDetailFragmentTest's dialog helpers against the
 * code keyed by the login's cookie.
 */
package cn.torvarex.wealths.creadit;

import android.widget.EditText;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.PushAlertDialog;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateCustomCreaditCardFragment;
import cn.torvarex.wealths.detail.WealthDetailFragmentTest;

/** The picker's "信用卡": the manual card, and the bill import from a mailbox. */
@RunWith(RobolectricTestRunner.class)
public class CreaditCardTest {

	@Test
	public void addsCardByHand() throws Exception {
		CreaditCardCategoryFragment category = AddAsset.pick(1);
		// Category entry 1 opens a unite screen, whose follow is the manual form.
		CreateCustomCreaditCardFragment form = TestUMApp.follow(AddAsset.choose(category, 1));
		((EditText) form.findViewById(R.id.frag_addcreaditcardwealth_card_edit)).setText("6225881234");
		((EditText) form.findViewById(R.id.frag_addcreaditcardwealth_money_edit)).setText("-2000");
		// A debt is typed as a negative amount and must reach the dashboard unchanged, as -2000 on
		// a type-15 record.
		AddAsset.right(form, R.id.frag_addcreaditcardwealth_nav);
		AddAsset.onHome(form, 15, -2000);
	}

	/** The login form of the mailbox at item (with its password hint), filled with the name and password, then sent. */
	private static CreaditCardNewLoginFragment submit(int item, String hint, String name, String password) throws Exception {
		CreaditCardMailListFragment mails = AddAsset.choose(AddAsset.pick(1), 0);
		// The mailbox list fills from the server; its adapter must have rows before a tap can land
		// on one.
		TestUMApp.waitFor(() -> mails.adapter.getCount() > 0);
		mails.listView.performItemClick(null, item, 0);
		// Two follows: the list starts one screen, which in turn starts the login form.
		CreaditCardNewLoginFragment login = TestUMApp.follow(TestUMApp.follow(mails));
		// The hint shows which mailbox was opened, so a wrong item index fails here rather than at
		// login.
		assertEquals(hint, ((EditText) login.findViewById(R.id.frag_creadit_new_login_pwd_edit)).getHint().toString());
		((EditText) login.findViewById(R.id.frag_creadit_new_login_name_edit)).setText(name);
		((EditText) login.findViewById(R.id.frag_creadit_new_login_pwd_edit)).setText(password);
		AddAsset.right(login, R.id.frag_creadit_new_login_nav);
		return login;
	}

	@Test
	public void importsBillsFromMailbox() throws Exception {
		CreaditCardNewLoginFragment login = submit(1, "请输入QQ密码", "zhang", "qq2024");
		// Success is a started screen rather than a toast; follow opens it.
		TestUMApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
		TestUMApp.follow(login);
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushAlertDialog);
		// The bill reaches the dashboard as a type-7 record whose money is the bill's negative
		// balance.
		AddAsset.onDashboard(w -> w.type == 7 && w.money == -3260.5);
	}

	/** 163 asks for the picture code: a wrong one is refused, the one its image shows imports the bill. */
	@Test
	public void importsBillsFromMailboxWithPictureCode() throws Exception {
		CreaditCardNewLoginFragment login = submit(2, "邮箱密码", "wang", "wy2024");
		// Both conditions matter: the dialog must be up to take input, and the server must have
		// issued a code for the login's cookie.
		TestUMApp.waitFor(() -> WealthDetailFragmentTest.dialog().isShowing() && TestUMApp.server.codeFor(login.cookie) != null);
		// "0" is refused as a wrong picture code; the login is then resubmitted to bring the
		// dialog back.
		WealthDetailFragmentTest.enter("0");
		TestUMApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		AddAsset.right(login, R.id.frag_creadit_new_login_nav);
		TestUMApp.waitFor(() -> WealthDetailFragmentTest.dialog().isShowing() && TestUMApp.server.codeFor(login.cookie) != null);
		// The right code is the one the server holds for the login's cookie at this point.
		WealthDetailFragmentTest.enter(TestUMApp.server.codeFor(login.cookie));
		TestUMApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
		TestUMApp.follow(login);
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushAlertDialog);
		// This mailbox's bill arrives as a type-7 record of -1500.
		AddAsset.onDashboard(w -> w.type == 7 && w.money == -1500);
	}

	@Test
	public void refusesWrongPassword() throws Exception {
		// Same mailbox and hint as the import test; only the password differs.
		submit(1, "请输入QQ密码", "zhang", "secret1");
		TestUMApp.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
