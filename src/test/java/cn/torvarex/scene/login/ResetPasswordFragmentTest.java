/*
 * Runs registration and password reset through ResetPasswordFragment. An unregistered number goes
 * from LoginTest.checkMobile straight to that screen, while a registered one goes to
 * UserLoginFragment first and then through the forgot-password link. SMS codes come from
 * TestUMApp.server.codeFor, which is non-null only once the screen's send request has reached the
 * server. Each test ends by logging in over the API, so the check covers the password the server
 * stored, not only the screen's state.
 */
package cn.torvarex.scene.login;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registration (mode 2, from the phone check) and password reset (mode 1, from "forgot password"). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {

	/**
	 * Used for a number with no account, so the screen the check starts is the registration form.
	 */
	private static ResetPasswordFragment codeSent(HomeActivity home, String mobile) throws Exception {
		CheckMobileFragment check = LoginTest.checkMobile(home, mobile);
		TestUMApp.waitFor(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
		return TestUMApp.follow(check);
	}

	/**
	 * Fills the code and the password, then taps submit; an empty code is refused by the screen's
	 * own check.
	 */
	private static void submit(ResetPasswordFragment reset, String code, String password) {
		((android.widget.TextView) reset.findViewById(R.id.frag_resetpwd_code)).setText(code);
		reset.passwordEdit.setText(password);
		reset.findViewById(R.id.frag_resetpwd_submit).performClick();
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		String mobile = "13900000002";
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ResetPasswordFragment reset = codeSent(home, mobile);
		TestUMApp.waitFor(() -> TestUMApp.server.codeFor(mobile) != null);
		// A mixed-case password with a digit and a symbol rates 强, while submit's
		// lowercase-and-digit password rates 中, so the label follows every text change.
		reset.passwordEdit.setText("Secret2!");
		assertEquals("强", reset.validateText.getText().toString());
		submit(reset, TestUMApp.server.codeFor(mobile), "secret2");
		assertEquals("中", reset.validateText.getText().toString());
		TestUMApp.waitFor(() -> reset.userState.isLogin);
		assertEquals(mobile, reset.userState.user.mobile);
		// A statusCode of 0 is how these tests recognise a successful login.
		assertEquals(0, login(mobile, "secret2").getInt("statusCode"));
	}

	@Test
	public void resetPasswordRefusesBadInputThenSetsNewOne() throws Exception {
		String mobile = "13900000003";
		UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
		api.sendCode(mobile).execute();
		api.register("", mobile, TestUMApp.server.codeFor(mobile), "oldpass").execute();

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The number is already registered, so the phone check leads to the login screen and its
		// forgot-password link.
		UserLoginFragment login = codeSentLogin(home, mobile);
		login.findViewById(R.id.frag_login_forgetpwd).performClick();
		ResetPasswordFragment reset = TestUMApp.follow(login);
		TestUMApp.waitFor(() -> TestUMApp.server.codeFor(mobile) != null);
		// The first two refusals are asserted without waiting, so the screen rejects them before
		// sending any request.
		submit(reset, "", "newpass");
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		submit(reset, TestUMApp.server.codeFor(mobile), "short");
		assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
		// Picks a code that differs from the issued one: 111111 if the server issued 000000,
		// otherwise 000000.
		submit(reset, "000000".equals(TestUMApp.server.codeFor(mobile)) ? "111111" : "000000", "newpass");
		TestUMApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		submit(reset, TestUMApp.server.codeFor(mobile), "newpass");
		TestUMApp.waitFor(() -> reset.userState.isLogin);
		assertEquals(0, login(mobile, "newpass").getInt("statusCode"));
		// The old password now fails with a negative statusCode.
		assertTrue(login(mobile, "oldpass").getInt("statusCode") < 0);
	}

	/**
	 * Same path as codeSent, but for a registered number, so the followed screen is
	 * UserLoginFragment.
	 */
	private static UserLoginFragment codeSentLogin(HomeActivity home, String mobile) throws Exception {
		CheckMobileFragment check = LoginTest.checkMobile(home, mobile);
		TestUMApp.waitFor(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
		return TestUMApp.follow(check);
	}

	/**
	 * The response body is read once and parsed whole; the empty first argument matches how the
	 * other tests call login.
	 */
	private static JSONObject login(String mobile, String password) throws Exception {
		return new JSONObject(RetrofitFactory.createServiceWithoutToken(UserApi.class)
				.login("", mobile, password).execute().body().string());
	}
}
