/*
 * Walks through login from the settings screen: a password login that fails and then succeeds,
 * resending the register code after a minute, WeChat login on a device without WeChat, the WeChat
 * answer handled by WXEntryActivity, and refusal of bad phone numbers. The checkMobile and enter
 * helpers fill in the number, tick the agreement and press next, and these steps must happen in
 * that order on CheckMobileFragment. Users are created on the test server through UserApi, using
 * the code the server recorded.
 */
package cn.torvarex.scene.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.ixvevel.app.assistant.wxapi.WXEntryActivity;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.util.BroadcastHelper;

import com.tencent.mm.sdk.openapi.SendAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Settings, the user row (not logged in), then the phone and the agreement. */
	static CheckMobileFragment checkMobile(HomeActivity home, String mobile) throws Exception {
		// The user row opens CheckMobileFragment only while the user is not logged in.
		TestUMApp.openSettings(home).findViewById(R.id.frag_setting_user_rl).performClick();
		CheckMobileFragment check = TestUMApp.follow(home);
		enter(check, mobile);
		return check;
	}

	static void enter(CheckMobileFragment check, String mobile) {
		check.mobileEdit.setText(mobile);
		// The agreement is ticked before next is pressed, so the number's own checks decide the
		// outcome.
		check.agreeCheckBox.setChecked(true);
		check.nextButton.performClick();
	}

	@Test
	public void passwordLoginShowsUserInSettings() throws Exception {
		String mobile = "13800000001";
		UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
		api.sendCode(mobile).execute();
		// Registers the account with the code the server stored for this number, so a password
		// login can follow.
		api.register("", mobile, TestUMApp.server.codeFor(mobile), "secret1").execute();

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		CheckMobileFragment check = checkMobile(home, mobile);
		// The check screen moves on only after the server answers, so the test waits for a started
		// activity before following it.
		TestUMApp.waitFor(() -> Shadows.shadowOf(check).peekNextStartedActivity() != null);
		UserLoginFragment login = TestUMApp.follow(check);
		TextView password = (TextView) login.findViewById(R.id.frag_login_password_edit);
		password.setText("wrong11");
		login.confirmButton.performClick();
		TestUMApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

		password.setText("secret1");
		login.confirmButton.performClick();
		TestUMApp.waitFor(() -> login.userState.isLogin);
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		TextView name = (TextView) TestUMApp.openSettings(home).findViewById(R.id.frag_setting_user_name);
		// The masked name keeps the first three and last four digits: 13800000001 becomes
		// 138****0001.
		assertEquals("138****0001", name.getText().toString());
		// Scans every captured log line to make sure the password never appears in any of them.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains("secret1"));
		}
	}

	@Test
	public void registerScreenResendsTheCode() throws Exception {
		String mobile = "13800000002";
		RegisterFragment register = Robolectric.buildActivity(RegisterFragment.class,
				new Intent().putExtra("mobile", mobile)).setup().get();
		// Advances the clock a full minute before tapping resend, so any countdown that holds the
		// button back has run out.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		register.findViewById(R.id.frag_register_resend).performClick();
		TestUMApp.waitFor(() -> TestUMApp.server.codeFor(mobile) != null);
	}

	@Test
	public void wechatLoginStartsWithoutWechat() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestUMApp.openSettings(home).findViewById(R.id.frag_setting_user_rl).performClick();
		Intent open = Shadows.shadowOf(home).getNextStartedActivity();
		ActivityController<CheckMobileFragment> controller = Robolectric.buildActivity(CheckMobileFragment.class, open).setup();
		controller.get().findViewById(R.id.weixin_login_rl).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("微信登录中...", ((TextView) loading.findViewById(R.id.textview_message)).getText().toString());
		// The WeChat stand-in is a device without WeChat: no answer comes, and back on the screen the loading closes.
		controller.pause().resume();
		assertFalse(loading.isShowing());
	}

	/**
	 * WeChat's answers as WXEntryActivity receives them: a failed one, then a token, which is broadcast to home
	 * (home then exchanges it at api.weixin.qq.com, a host no test calls, so no home runs here).
	 */
	@Test
	public void wechatAnswerHandsTokenOn() throws Exception {
		// A one-element array lets the anonymous receiver store the token from inside its
		// callback.
		String[] token = new String[1];
		BroadcastHelper.getInstance().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				token[0] = intent.getStringExtra("token");
			}
		}, "com.weixin.token");
		SendAuth.Resp resp = new SendAuth.Resp();
		// An empty token counts as a failed answer: it shows the failure toast and finishes the
		// activity.
		resp.token = "";
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		entry.onResp(resp);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		resp.token = "wxcode1";
		// A fresh WXEntryActivity takes the second answer, because the first one has already
		// finished.
		Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
		TestUMApp.waitFor(() -> token[0] != null);
		assertEquals("wxcode1", token[0]);
	}

	@Test
	public void badPhoneIsRefused() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestUMApp.openSettings(home).findViewById(R.id.frag_setting_user_rl).performClick();
		CheckMobileFragment check = TestUMApp.follow(home);
		check.nextButton.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		// Twelve digits are refused by the length check. Eleven digits starting with 2 pass the
		// length check but are refused as a wrong number.
		enter(check, "138000000011");
		assertEquals("手机号长度不对", ShadowToast.getTextOfLatestToast());
		enter(check, "23800000000");
		assertEquals("手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
		// The button stays enabled after each refusal, so the user can correct the number and try
		// again.
		assertTrue(check.nextButton.isEnabled());
	}
}
