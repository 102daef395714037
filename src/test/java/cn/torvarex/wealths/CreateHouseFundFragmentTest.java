/*
 * Covers both ways to add a housing fund: the online login for one city, checked against the test
 * server's image codes and passwords, and the manual form. submit walks the picker, the city list
 * and the login form, and returns the form after its submit click, so each test waits for the
 * server's answer itself. The manual path goes through a unite screen to an activity with two
 * labelled items.
 */
package cn.torvarex.wealths;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.wealths.housefund.HouseFundCityListFragment;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.HouseFundEditItem;

/** The picker's "住房公积金": the city's online login, and the record by hand. */
@RunWith(RobolectricTestRunner.class)
public class CreateHouseFundFragmentTest {

	/** Shanghai's login form filled with account, password and the code (null: the one its image shows), then submitted. */
	private static CreateHouseFundFragment submit(String password, String typed) throws Exception {
		HouseFundCityListFragment cities = AddAsset.choose(AddAsset.pickMore(5), 0);
		// More than three rows means the city data has arrived.
		TestUMApp.waitFor(() -> cities.listView.getCount() > 3);
		AddAsset.row(cities.listView, o -> o instanceof KPHouseFund && "上海".equals(((KPHouseFund) o).name));
		// Two follows: the city list starts one screen, which in turn starts the login form.
		CreateHouseFundFragment form = TestUMApp.follow(TestUMApp.follow(cities));
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.frag_addhousefund_container);
		// The third field holds the code; its cookie is set once the server has issued an image
		// code, and codeFor needs that cookie.
		HouseFundEditItem code = (HouseFundEditItem) fields.getChildAt(2);
		TestUMApp.waitFor(() -> code.getCookie() != null);
		// Values go to the first three fields in order: account number, password, code. A non-null
		// typed replaces the server's code to force a wrong one.
		String[] values = { "310101198001011234", password, typed != null ? typed : TestUMApp.server.codeFor(code.getCookie()) };
		for (int i = 0; i < values.length; i++) {
			((EditText) fields.getChildAt(i).findViewById(R.id.frag_addhousefund_item_edit)).setText(values[i]);
		}
		form.findViewById(R.id.frag_addhousefund_submit_btn).performClick();
		return form;
	}

	@Test
	public void bindsCityAccount() throws Exception {
		// The correct login must bring a type-14 record of 28800 to the dashboard.
		AddAsset.onHome(submit("sh2024", null), 14, 28800);
	}

	@Test
	public void refusesWrongPasswordOrCode() throws Exception {
		// Right password with a made-up code, then a wrong password with the right code, so each
		// refusal has one cause.
		submit("sh2024", "abcd");
		TestUMApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		submit("sh5678", null);
		TestUMApp.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addsFundByHand() throws Exception {
		CreateWealthUniteFragment unite = AddAsset.choose(AddAsset.pickMore(5), 1);
		CreateCustomHouseFundActivity form = TestUMApp.follow(unite);
		((CreateWealthItemWidget) form.findViewById(R.id.item1)).getRightEditText().setText("12345");
		((CreateWealthItemWidget) form.findViewById(R.id.item2)).getRightEditText().setText("南京");
		AddAsset.right(form, R.id.frag_custom_housefund_title);
		// The manual fund lands with the same type 14 as the online one.
		AddAsset.onHome(form, 14, 12345);
	}
}
