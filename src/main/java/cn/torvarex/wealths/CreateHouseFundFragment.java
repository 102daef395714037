/*
 * Builds a housing-fund account binding form whose input rows come from a JSON array passed in the
 * extras. Each entry becomes a HouseFundEditItem identified by its "param" value. validateInput
 * scans those rows, requires each field present to be non-empty, encrypts password, account and ID
 * card with AES, and stores the request map and verification cookie in fields. submit then sends
 * them, so it depends on a successful validateInput just before. setLoading toggles the submit
 * button and refreshes verification codes when loading ends.
 */
package cn.torvarex.wealths;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.CryptoUtil;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.BankCardHelpDialog;
import cn.torvarex.widget.HouseFundEditItem;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateHouseFundFragment extends BaseFragmentActivity {

	private LinearLayout container;// 绑定账户相关
	String cityId;// 城市ID
	private String city;
	private String tips;// 提示信息
	/**
	 * One JSON object per input row, in display order.
	 */
	private JSONArray items;
	private Button submitButton;
	private boolean hasAccount;// 是否需要输入账户
	private boolean hasUserName;// 是否需要输入姓名
	private boolean hasPassword;// 是否需要输入密码
	private boolean hasIdCard;// 是否需要输入身份证
	private boolean hasVerCode;
	private String account;
	private String userName;
	private String password;
	private String idCard;
	private String verCode;
	private String cookie;

	/**
	 * Replaced on each successful validateInput and read by submit.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private TextView tipsText;
	BankCardHelpDialog helper;

	/**
	 * Passing false re-enables submit and reloads the code on every "vercode" row. Every container
	 * child is cast to HouseFundEditItem, which holds only while initData is the sole filler.
	 */
	void setLoading(boolean flag) {
		submitButton.setEnabled(!flag);
		if (!flag && container != null) {
			for (int index = 0; index < container.getChildCount(); index++) {
				HouseFundEditItem item = (HouseFundEditItem) container
						.getChildAt(index);
				if (item != null) {
					JSONObject json = item.getJSON();
					if (json != null && json.optString("param").equals("vercode"))
						item.refreshCode();
				}
			}
		}
	}

	/**
	 * Resets all state first, so rows removed since the last call leave nothing behind.
	 */
	public boolean validateInput() {
		boolean flag = false;
		hasAccount = false;// 是否需要输入账户
		hasUserName = false;// 是否需要输入姓名
		hasPassword = false;// 是否需要输入密码
		hasIdCard = false;// 是否需要输入身份证
		hasVerCode = false;
		account = "";
		userName = "";
		password = "";
		idCard = "";
		verCode = "";
		cookie = null;

		for (int index = 0; index < container.getChildCount(); index++) {
			HouseFundEditItem item = (HouseFundEditItem) container
					.getChildAt(index);
			if (item != null) {
				JSONObject json = item.getJSON();
				String param = "";
				if (json != null) {
					param = json.optString("param");
					// A row with an empty "param" aborts validation with false and no toast.
					if (TextUtils.isEmpty(param))
						return flag;
					if (param.equals("account")) {
						hasAccount = true;
						account = item.getInputText();
					} else if (param.equals("name")) {
						hasUserName = true;
						userName = item.getInputText();
					} else if (param.equals("password")) {
						hasPassword = true;
						password = item.getInputText();
					} else if (param.equals("number")) {
						hasIdCard = true;
						idCard = item.getInputText();
					} else if (param.equals("vercode")) {
						hasVerCode = true;
						verCode = item.getInputText();
						cookie = item.getCookie();
					}
				}
			}
		}

		// Required fields are checked in a fixed order (account, password, code, name, ID card),
		// and only the first empty one is reported. A null input passes these checks.
		if (hasAccount && account != null && TextUtils.isEmpty(account)) {
			UMApp.getInstance().showToast("账户不能为空");
		} else if (hasPassword && password != null && TextUtils.isEmpty(password)) {
			UMApp.getInstance().showToast("密码不能为空");
		} else if (hasVerCode && verCode != null && TextUtils.isEmpty(verCode)) {
			UMApp.getInstance().showToast("验证码不能为空");
		} else if (hasUserName && userName != null
				&& TextUtils.isEmpty(userName)) {
			UMApp.getInstance().showToast("姓名不能为空");
		} else if (hasIdCard && idCard != null && TextUtils.isEmpty(idCard)) {
			UMApp.getInstance().showToast("身份证不能为空");
		} else {
			String encodePassword = null;
			String encodeAccount = null;
			String encodeIdCard = null;
			if (hasPassword)
				encodePassword = CryptoUtil.encryptAes(password);
			if (hasAccount)
				encodeAccount = CryptoUtil.encryptAes(account);
			if (hasIdCard)
				encodeIdCard = CryptoUtil.encryptAes(idCard);

			// The fields start as "" rather than null, so "user", "vercode" and "password" are
			// always put. When there is no password row, "password" maps to null.
			params = new HashMap<String, Object>();
			if (userName != null)
				params.put("user", userName);

			if (password != null)
				params.put("password", encodePassword);

			if (verCode != null)
				params.put("vercode", verCode);

			// ID card and account are added only when their encrypted form is non-empty.
			if (!TextUtils.isEmpty(encodeIdCard))
				params.put("idcard", encodeIdCard);
			
			if (!TextUtils.isEmpty(encodeAccount))
				params.put("account", encodeAccount);

			params.put("uid", this.userState.getUid());
			params.put("cityid", cityId);
			flag = true;
		}

		return flag;
	}

	public void submit() {
		statParams.clear();
		statParams.put("type", city);
		EventLogger.logEvent(4, this, statParams);
		if (isVisibleToUser()) {
			setLoading(true);
			showLoading("");
		}
		// The cookie from the verification row goes to the service; no verification row means an
		// empty cookie.
		if (TextUtils.isEmpty(cookie))
			cookie = "";
		RetrofitFactory.createService(ApiService.class, cookie).bindHouseFundAccount(params).enqueue(new HouseFundResponseCallback(this, this));
	}

	@Override
	protected void initView() {
		super.setAdjustResize();
		titleBar = (UMTitleBar)this.findViewById(R.id.frag_addhousefund_nav);
		// The title text includes the city taken from the extras.
		titleBar.setTitleText(getString(R.string.title_housefund_create_desc), city);
		titleBar.setLeftArrow();
		titleBar.setRightText("帮助");
		titleBar.setListener(new HouseFundTask(this));
	}

	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		setContentView(R.layout.frag_addhousefund);
	}

	@Override
	protected void initData() {
		try {
			((SpringScrollView)this.findViewById(R.id.mScrollView)).setFillViewport(true);
			container = (LinearLayout) findViewById(R.id.frag_addhousefund_container);

			tipsText = (TextView) findViewById(R.id.frag_addhousefund_tips);

			if (!TextUtils.isEmpty(tips))
				tipsText.setText(tips);

			// The last row hides its divider line; every other row shows it.
			if (items != null && items.length() > 0) {
				for (int index = 0; index < items.length(); index++) {
					JSONObject json = items.optJSONObject(index);
					if (json != null) {
						HouseFundEditItem item = new HouseFundEditItem(this);
						item.setData(cityId, json);
						if (index == items.length() - 1)
							item.setLineShow(false);
						else
							item.setLineShow(true);
						container.addView(item);
					}
				}
			}

			submitButton = (Button) findViewById(R.id.frag_addhousefund_submit_btn);
			submitButton.setOnClickListener(new HouseFundSubmitListener(this));
			
			helper = new BankCardHelpDialog(this);
			helper.setHostActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleExtras(Bundle extras) {
		super.handleExtras(extras);
		try {
			// "itemjson" describes the form rows; when it is missing or empty the form has none. A
			// parse error leaves items null, which initData treats as no rows.
			cityId = extras.getString("id");
			city = extras.getString("city", "");
			tips = extras.getString("assist");
			String itemJson = extras.getString("itemjson");
			if (!TextUtils.isEmpty(itemJson)) {
				items = new JSONArray(itemJson);
			} else
				items = new JSONArray();
			statParams.put("type", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onReload() {

	}

}
