/*
 * Screen for linking a bank account: it reads the bank id, name, row JSON and scene from the
 * launch extras, shows only the input rows that JSON asks for, and sends the credentials to the
 * bind endpoint with username and password AES-encrypted. validateInput fills username, password
 * and verCode from the form, and then submitBinding (or submitAccount for an existing wealthId)
 * sends them. handleSubmitResponse parses the raw reply: status 0 ends the screen, status 4 opens
 * verifyCodeDialog for an SMS code, and any other status shows the error and calls resetForRetry.
 * Handler message 701 reports a timeout, and 702 closes an abandoned code dialog and cancels the
 * pending request.
 */
package cn.torvarex.wealths;

import cn.torvarex.util.DensityUtil;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.CryptoUtil;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.ResourceLookup;
import cn.torvarex.widget.BankCardHelpDialog;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.wealths.bankcard.CardNumberWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateBankCardAccountFragment extends  BaseFragmentActivity {

	private String bankName;
	/**
	 * Bank id from the "bankid" extra; it is sent as the "bank" bind parameter and logged as the
	 * stat "type".
	 */
	String bankId;
	private EditText pwdEdit,codeEdit;
	EditText nameEdit;
	private ImageView logoView;
	ImageView captchaView;
	private String username,password;
	String verCode;
	private Button submitButton;
	private LinearLayout usernameLayout,passwordLayout,codeLayout;
	/**
	 * Row definitions parsed from the "itemjson" extra; null when parsing fails, and then
	 * configureInputRows makes no row visible.
	 */
	private JSONArray itemArray;
	/**
	 * Set only when item 2 has type 2; it makes the code field mandatory in validateInput.
	 */
	private boolean hasSmsCode;
	private String assistText,wealthId;
	VerifyCodeDialog verifyCodeDialog;
	BankCardHelpDialog keyboardHelper;
	private LinearLayout safeLayout;
	/**
	 * From the "scene" extra; on status 0 handleSubmitResponse acts only for 1 and 2 and does
	 * nothing more for other values.
	 */
	int scene=1;
	/**
	 * Listener handed to the SMS prompt that handleSubmitResponse shows on status 4.
	 */
	protected VerifyCodeDialog.OnVerifyCodeListener dialogListener = new BankCardInputCallback(this);

	/**
	 * From the "updated" extra; when true the captcha is not loaded on start or retry, and a 701
	 * timeout also dismisses the code dialog.
	 */
	boolean wealthUpdated = false;
	/**
	 * Mode last passed to showLoadingDialog as showQR.
	 */
	int dialogState=1;

	/**
	 * Sends a new binding request. Call validateInput first so username, password and verCode
	 * hold the current form values.
	 */
	public void submitBinding() {
		// Shared stat params are cleared so that only this bank's type goes with the event.
		statParams.clear();
		statParams.put("type", bankId);
		EventLogger.logEvent(4, this, statParams);
		// setSubmitEnabled(true) disables the button, which blocks a second request until
		// resetForRetry enables it again.
		if (isVisibleToUser()) {
			setSubmitEnabled(true);
			showLoading("");
		}
		// A null requestId becomes "" before it reaches RetrofitFactory.
		if (TextUtils.isEmpty(requestId)) {
			requestId = "";
		}
		HashMap<String, Object> params = buildBindParams();
		ApiService apiService = RetrofitFactory.createService(ApiService.class, requestId);
		apiService.bindBankAccount(params).enqueue(new BankCardAuthCodeCallback(this,
				this));
	}
	/**
	 * Resends the credentials for the account in wealthId. Only the password is encrypted, and
	 * verCode and smsCode are sent as they are, so validateInput must have run first.
	 */
	final void submitAccount() {
		if (isVisibleToUser()) {
			setSubmitEnabled(true);
			showLoading("");
		}
		if (TextUtils.isEmpty(requestId)) {
			requestId = "";
		}
		ApiService apiService = RetrofitFactory.createService(ApiService.class, requestId);
		apiService.resetBankAccount(userState.getUid(), wealthId,
				CryptoUtil.encryptAes(password), verCode, smsCode).enqueue(new BankCardResponseCallback(this,this));
	}

	/**
	 * Builds the bind request body. vercode is left out only when verCode is null, for example
	 * before validateInput has run, while smscode is always present and is normalised to "" when
	 * unset, which also writes "" back to the field.
	 */
	public HashMap<String, Object> buildBindParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", userState.getUid());
		params.put("bank", bankId);
		params.put("username", CryptoUtil.encryptAes(username));
		params.put("password", CryptoUtil.encryptAes(password));
		if (verCode != null) {
			params.put("vercode", verCode);
		}
		if (TextUtils.isEmpty(smsCode)) {
			smsCode = "";
		}
		params.put("smscode", smsCode);
		return params;
	}

	public boolean validateInput() {
		// Spaces are stripped, so grouped input such as "6222 0212" is sent as "62220212".
		username = nameEdit.getText().toString().replace(" ", "");
		password = pwdEdit.getText().toString();
		verCode = codeEdit.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			UMApp.getInstance().showToast("信息不能为空");
			return false;
		} else if (password.length() < 6) {
			UMApp.getInstance().showToast("密码有误");
			return false;
		} else if (hasSmsCode&&(TextUtils.isEmpty(verCode))) {
			UMApp.getInstance().showToast("验证码有误");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Passed to RetrofitFactory.createService; cancelPendingSubmit sends a cancel only when it is
	 * non-empty.
	 */
	String requestId;

	/**
	 * SMS code sent with the next bind; it is cleared after every reply and on retry, so an old
	 * code is not sent again.
	 */
	String smsCode;

	/**
	 * The flag works in reverse: true disables the submit button while a request runs, and false
	 * enables it again.
	 */
	void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(!enabled);
	}

	/**
	 * Called once from initData. The dialog is centred, 500×450 dp, and cannot be closed by the
	 * back key or by a touch outside it.
	 */
	private VerifyCodeDialog createLoadingDialog() {
		VerifyCodeDialog imgDialog = new VerifyCodeDialog(this,
				R.style.MyDialog);
		WindowManager.LayoutParams params = imgDialog.getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = DensityUtil.dpToPx(500);
		params.height = DensityUtil.dpToPx(450);
		imgDialog.getWindow().setAttributes(params);
		imgDialog.setCancelable(false);
		imgDialog.setCanceledOnTouchOutside(false);
		return imgDialog;
	}



	/**
	 * Shows the loading drawable, then fetches a new captcha on a background thread through
	 * AuthCodeRequestTask. imageView may be null, and then only the fetch starts.
	 */
	void loadCaptcha(boolean fromDialog, ImageView imageView) {
		if (imageView != null) {
			imageView.setImageResource(R.drawable.icon_loading_load);
		}
		new Thread(new AuthCodeRequestTask(this, fromDialog, imageView)).start();
	}
	/**
	 * A row definition takes effect only at its own index: type 0 (account) at 0, type 1
	 * (password) at 1, type 2 (code) at 2 and type 3 (masked account) at 0. Others are ignored.
	 * keyboard 0 selects numeric input, 1 selects text input, and other values keep the current
	 * input type.
	 */
	protected void configureInputRows() {
		String logoEntry = ResourceLookup.getIconResource(this, bankName);
		// The logo is loaded from assets only when ResourceLookup finds an entry for the bank
		// name.
		if (!TextUtils.isEmpty(logoEntry)) {
			UMApp.getInstance().imageLoader.displayImage(
					"assets://" + logoEntry, logoView);
		}
		if (itemArray != null) {
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject object = itemArray.optJSONObject(i);
				if (object != null) {
					int type = object.optInt("type", -1);
					int keyboard = object.optInt("keyboard", -1);
					String hint = object.optString("hint");
					if (type == 0) {
						if (i == 0) {
							usernameLayout.setVisibility(View.VISIBLE);
							nameEdit.setHint(hint);
							if (keyboard == 0) {
								nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
								// Digit grouping through CardNumberWatcher is added only when the
								// hint mentions a card number (卡号) and not a phone (手机).
								if (hint.contains("卡号")&&(!hint.contains("手机"))) {
									nameEdit.addTextChangedListener(new CardNumberWatcher(nameEdit));
								}
							} else if (keyboard == 1) {
								nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					} else if (type == 1) {
						if (i == 1) {
							passwordLayout.setVisibility(View.VISIBLE);
							pwdEdit.setHint(hint);
							if (keyboard == 0) {
								pwdEdit.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD
										| InputType.TYPE_CLASS_NUMBER);
							} else if (keyboard == 1) {
								pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
										| InputType.TYPE_CLASS_TEXT);
							}
						}
					} else if (type == 2) {
						if (i == 2) {
							hasSmsCode=true;
							codeLayout.setVisibility(View.VISIBLE);
							codeEdit.setHint(hint);
							if (keyboard == 0) {
								codeEdit.setInputType(EditorInfo.TYPE_NUMBER_VARIATION_NORMAL
										| InputType.TYPE_CLASS_NUMBER);
							} else if (keyboard == 1) {
								codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					}else if (type==3) {
						if (i==0) {//只显示卡号后四位，不可编辑
							String cardtail="暂无";
							// Example: username "6222021234" is shown as "**1234", while a null,
							// empty or four-character username shows "**暂无".
							if ((!TextUtils.isEmpty(username))&&(username.length()>4)) {
								cardtail=username.substring(username.length()-4);
							}
							usernameLayout.setVisibility(View.VISIBLE);
							nameEdit.setFocusable(false);
							nameEdit.setEnabled(false);
							nameEdit.setText(String.format("**%s",cardtail));
						}
					}
				}
			}
		}
	}

	/**
	 * showQR 1 shows the captcha image and the cancel listener, 2 shows the status line, and other
	 * values hide both. The dialog is dismissed first so a re-show starts from the new settings.
	 * Does nothing once verifyCodeDialog is null.
	 */
	public void showLoadingDialog(String statusText,int maxLength,VerifyCodeDialog.OnVerifyCodeListener listener,int showQR) {
		if (verifyCodeDialog != null) {
			if (verifyCodeDialog.isShowing()) {
				verifyCodeDialog.dismiss();
			}
			dialogState=showQR;
			if (showQR==2) {
				verifyCodeDialog.setStatusVisibility(View.VISIBLE);
			}else {
				verifyCodeDialog.setStatusVisibility(View.GONE);
			}
			if (showQR==1) {
				verifyCodeDialog.getCodeImage().setVisibility(View.VISIBLE);
				verifyCodeDialog.setOnCancelListener(new BankCardCancelListener(this));
			}else {
				verifyCodeDialog.getCodeImage().setVisibility(View.GONE);
				verifyCodeDialog.setOnCancelListener(null);
			}
			verifyCodeDialog.setStatusText(statusText);
			verifyCodeDialog.setInputMode(maxLength);
			verifyCodeDialog.setNegativeInputEnabled(false);
			verifyCodeDialog.setVerifyListener(listener);
			verifyCodeDialog.show();
		}
	}
	/**
	 * Called after a failed reply. It loads a fresh captcha unless wealthUpdated is set (so the
	 * argument passed is false), enables submit again and clears smsCode for the next attempt.
	 */
	protected void resetForRetry() {
		if (!wealthUpdated) {
			
			loadCaptcha(wealthUpdated, captchaView);
		}
		setSubmitEnabled(false);
		smsCode="";
	}

	@Override
	protected void initView() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_addbankcardaccount_nav);
		titleBar.setTitle(bankName+"");
		titleBar.setLeftArrow();
		titleBar.setRightText("帮助");
		titleBar.setListener(new BankCardLoadAction(this));
	}
	
	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		setContentView(R.layout.frag_addbankcardccount);
	}
	
	@Override
	protected void initData() {
		// The window resizes when the keyboard opens, so the lower fields stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		((SpringScrollView) findViewById(R.id.mScrollView)).setFillViewport(true);
		usernameLayout=(LinearLayout) findViewById(R.id.frag_addbankcardaccont_username_linear);
		passwordLayout=(LinearLayout) findViewById(R.id.frag_addbankcardaccont_userpass_linear);
		codeLayout=(LinearLayout) findViewById(R.id.frag_addbankcardaccont_code_linear);
		nameEdit=(EditText) findViewById(R.id.frag_addbankcardaccount_name_edit);
		pwdEdit=(EditText) findViewById(R.id.frag_addbankcardaccount_pwd_edit);
		codeEdit=(EditText) findViewById(R.id.frag_addbankcardaccount_code_edit);
		logoView=(ImageView) findViewById(R.id.frag_addbankcardaccont_logo_iv);
		captchaView=(ImageView) findViewById(R.id.frag_addbankcardaccount_code_iv);
		submitButton=(Button) findViewById(R.id.frag_addbankcardaccount_submit_btn);
		TextView tipsViewM = (TextView) findViewById(R.id.frag_addbankcardaccount_tips);
		safeLayout=(LinearLayout) findViewById(R.id.frag_addbankcardaccount_safe);

		safeLayout.setOnClickListener(new BankCardSafeClickListener(this));
		submitButton.setOnClickListener(new BankCardSubmitListener(this));
		verifyCodeDialog = createLoadingDialog();

		if (verifyCodeDialog!=null) {
			if (!TextUtils.isEmpty(assistText)) {
				
				tipsViewM.setText(assistText);
			}
			// Accounts being updated skip the captcha; for the others, tapping the image fetches
			// another captcha.
			if (!wealthUpdated) {
				loadCaptcha(false, captchaView);
				captchaView.setOnClickListener(new BankCardResendListener(this));
			}
			keyboardHelper=new BankCardHelpDialog(this);
			keyboardHelper.setHostActivity(this);
			// Rows are configured last, once every view they touch has been bound.
			configureInputRows();
		}
	}
	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onReload() {
	}
	
	@Override
	protected void handleExtras(Bundle extras) {
		super.handleExtras(extras);
		try {
			bankId=extras.getString("bankid");
			bankName=extras.getString("name");
			assistText=extras.getString("assist");
			// Optional keys keep their field defaults when absent: scene stays 1 and wealthUpdated
			// stays false.
			if (extras.containsKey("scene")) {
				scene=extras.getInt("scene",1);
			}
			if (extras.containsKey("username")) {
				
				username=extras.getString("username");
			}
			if (extras.containsKey("wealthid")) {
				
				wealthId=extras.getString("wealthid");
			}
			if (extras.containsKey("updated")) {
				wealthUpdated=extras.getBoolean("updated", false);
			}
			String itemsJson=extras.getString("itemjson");
			
			// A JSON error is caught below and leaves itemArray null, and the stat type is then
			// not set either.
			itemArray=new JSONArray(itemsJson);
			statParams.put("type", bankId);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	protected void handleSubmitResponse(String result) {
		try {
			// Cleared first, so every reply, success or failure, drops the SMS code that was used.
			smsCode="";
			JSONObject object=new JSONObject(result);
			UMResponse newResponse=new UMResponse();
			newResponse.parseJson(object);
			// On status 0, scene 2 stores the returned account as the only entry of
			// userState.otherWealthList and goes back, and scene 1 records each non-empty returned
			// wealthid with recordTimeCodeGap and finishes. Status 4 opens the dialog in mode 2
			// (status line shown, no captcha, no cancel listener).
			if (newResponse.getStatus()==0) {
				//成功
				if (scene==2) {
					super.openWealthPage(10);
					
					JSONObject dataObject=object.optJSONObject("data");
					ArrayList<KPWealth> wealthList=new ArrayList<KPWealth>();
					if (dataObject!=null) {
						KPBankCardWealth bankCardWealth=new KPBankCardWealth();
						bankCardWealth.parseJson(dataObject);
						wealthList.add(bankCardWealth);
						userState.otherWealthList =wealthList;
					}
					back();
				}else if (scene==1) {
					super.openWealthPage(10);
					JSONArray bankArray=object.optJSONArray("data");
					if (bankArray!=null) {
						if (bankArray.length()>0) {
							for (int i = 0; i < bankArray.length(); i++) {
								JSONObject bankObject=bankArray.optJSONObject(i);
								if (bankObject.has("wealthid")) {
									String wealthId = bankObject.optString("wealthid");
									if (!TextUtils.isEmpty(wealthId)) {
										userState.recordTimeCodeGap(wealthId);
									}
								}
							}
						}
					}
					Navigator.finish(this);
				}
			}else if (newResponse.getStatus()==4) {
				//需要短信验证码
				
				showLoadingDialog("请输入短信验证码",2, dialogListener, 2);
			}else {
				
				// Any other status, like unparsable JSON below, shows the error and resets the
				// form for another attempt.
				onResponse(newResponse);
				resetForRetry();
			}
		}  catch (JSONException e) {
			e.printStackTrace();
			// A null response makes onResponse show the generic "添加失败" toast.
			onResponse(null);
			resetForRetry();
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
		// Timeout: for updated accounts the open code dialog is closed as well as the toast being
		// shown.
		case 701:
			UMApp.getInstance().showToast("网络请求超时，请稍后再试");
			if (wealthUpdated) {
				if (verifyCodeDialog!=null) {
					if (verifyCodeDialog.isShowing()) {
						verifyCodeDialog.dismiss();
					}
				}
			}
			break;
		case 702:
			cancelPendingSubmit();
			break;
		default:
			break;
		}
	}
	/**
	 * Closes the code dialog with a notice if it is open. When a requestId exists, it also asks
	 * the server to cancel the pending binding for this uid and bank.
	 */
	final void cancelPendingSubmit() {
		if (verifyCodeDialog!=null) {
			if (verifyCodeDialog.isShowing()) {
				verifyCodeDialog.dismiss();
				UMApp.getInstance().showToast("长时间未提交，已关闭");
			}
		}
		if (!TextUtils.isEmpty(requestId)) {
			UserApi userApi = RetrofitFactory.createService(UserApi.class, requestId);
			userApi.cancelBankCard(userState.getUid(), bankId).enqueue(new BankCardJsonCallback(this, this));
		}
	}
	@Override
	protected void onResponse(UMResponse newResponse) {
		if (newResponse != null) {
			newResponse.showErrorMsg();
		} else {
			UMApp.getInstance().showToast("添加失败");
		}
	}
	@Override
	protected void onDestroy() {
		
		// The dialog is dismissed and dropped only if it is showing. All handler callbacks and
		// messages are removed so that a queued 701 or 702 is not handled after destruction.
		if (verifyCodeDialog!=null&&verifyCodeDialog.isShowing()) {
			verifyCodeDialog.dismiss();
			verifyCodeDialog=null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Focus goes to the account field with a delayed keyboard every time the screen resumes.
		if (nameEdit!=null) {
			nameEdit.requestFocus();
			showKeyboardDelay(nameEdit);
		}
	}

}
