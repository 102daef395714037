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

/** The picker's "信用卡": the manual card, and the bill import from a mailbox. */
@RunWith(RobolectricTestRunner.class)
public class CreaditCardTest {

	@Test
	public void addsCardByHand() throws Exception {
		CreaditCardCategoryFragment category = AddAsset.pick(1);
		CreateCustomCreaditCardFragment form = TestUMApp.follow(AddAsset.choose(category, 1));
		((EditText) form.findViewById(R.id.frag_addcreaditcardwealth_card_edit)).setText("6225881234");
		((EditText) form.findViewById(R.id.frag_addcreaditcardwealth_money_edit)).setText("-2000");
		AddAsset.right(form, R.id.frag_addcreaditcardwealth_nav);
		AddAsset.onHome(form, 15, -2000);
	}

	/** The first mailbox's login form, filled with the name and password, then sent. */
	private static CreaditCardNewLoginFragment submit(String password) throws Exception {
		CreaditCardMailListFragment mails = AddAsset.choose(AddAsset.pick(1), 0);
		TestUMApp.waitFor(() -> mails.adapter.getCount() > 0);
		mails.listView.performItemClick(null, 1, 0);
		CreaditCardNewLoginFragment login = TestUMApp.follow(TestUMApp.follow(mails));
		assertEquals("请输入QQ密码", ((EditText) login.findViewById(R.id.frag_creadit_new_login_pwd_edit)).getHint().toString());
		((EditText) login.findViewById(R.id.frag_creadit_new_login_name_edit)).setText("zhang");
		((EditText) login.findViewById(R.id.frag_creadit_new_login_pwd_edit)).setText(password);
		AddAsset.right(login, R.id.frag_creadit_new_login_nav);
		return login;
	}

	@Test
	public void importsBillsFromMailbox() throws Exception {
		CreaditCardNewLoginFragment login = submit("qq2024");
		TestUMApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
		TestUMApp.follow(login);
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushAlertDialog);
		AddAsset.onDashboard(w -> w.type == 7 && w.money == -3260.5);
	}

	@Test
	public void refusesWrongPassword() throws Exception {
		submit("secret1");
		TestUMApp.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
