/*
 * Logs the app's guest in as a mobile user and opens the password change screen. The account is
 * registered over the API under the guest's uid and then passed to HomeActivity.onLoginSuccess.
 * The tests then check that a new password is accepted by the server and that a short one is
 * refused on the screen. Each test uses its own number so the two registrations do not clash.
 * login returns only the statusCode, which is 0 on success.
 */
package cn.torvarex.scene.setting;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingPwdModifyFragmentTest {

	static final String MOBILE = "13912345678";

	/** Registers the guest with a mobile number and password, as the sign-up screens do. */
	static SettingPwdModifyFragment openAsMobileUser(String mobile) throws Exception {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		TestUMApp.waitFor(() -> !android.text.TextUtils.isEmpty(settings.getUid()));
		UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
		api.sendCode(mobile).execute();
		// The guest's uid is passed to register instead of an empty string, so the account is
		// bound to this app's guest.
		JSONObject reply = new JSONObject(api.register(settings.getUid(), mobile, TestUMApp.server.codeFor(mobile), "secret1").execute().body().string());
		KPUser user = new KPUser();
		user.parseJson(reply.getJSONObject("data"));
		// onLoginSuccess on a fresh HomeActivity makes the app treat the parsed user as logged in
		// before the settings open.
		Robolectric.buildActivity(HomeActivity.class).setup().get().onLoginSuccess(user);
		return SettingMoreActivityTest.openSetting(R.id.frag_setting_password_modify);
	}

	static int login(String mobile, String pwd) throws Exception {
		return new JSONObject(RetrofitFactory.createServiceWithoutToken(UserApi.class).login("", mobile, pwd).execute().body().string()).getInt("statusCode");
	}

	@Test
	public void newPasswordIsSaved() throws Exception {
		SettingPwdModifyFragment pwd = openAsMobileUser(MOBILE);
		EditText edit = (EditText) pwd.findViewById(R.id.frag_setting_pwd_modify_edit);
		// The strength label is set on each text change: mixed case with a digit and a symbol
		// gives 强, lowercase with a digit gives 中.
		edit.setText("Changed9!");
		assertEquals("强", pwd.validateText.getText().toString());
		edit.setText("changed9");
		assertEquals("中", pwd.validateText.getText().toString());
		SettingMoreActivityTest.clickTitleRight(pwd, R.id.frag_setting_pwd_modify_nav);
		// The screen finishes only after the server reply, and then the new password works for
		// login.
		TestUMApp.waitFor(() -> pwd.isFinishing());
		assertEquals(0, login(MOBILE, "changed9"));
	}

	@Test
	public void shortPasswordIsRefused() throws Exception {
		SettingPwdModifyFragment pwd = openAsMobileUser("13912345679");
		((EditText) pwd.findViewById(R.id.frag_setting_pwd_modify_edit)).setText("12345");
		SettingMoreActivityTest.clickTitleRight(pwd, R.id.frag_setting_pwd_modify_nav);
		// The refusal is shown without waiting and the screen stays open.
		assertEquals("密码小于6位", ShadowToast.getTextOfLatestToast());
		assertFalse(pwd.isFinishing());
		// The server still holds the registered password, so logging in with the short one fails.
		assertTrue(login("13912345679", "12345") != 0);
	}
}
