/*
 * Form for recording a credit card by hand: the launch extras prefill the card number, bank and
 * card name, banks from AppSettings feed a picker dialog, and the user types the card number and
 * current balance. validateInput reads and checks both fields and formats the balance to two
 * decimals. submitRecord then posts those stored values as a JSON record of type "USERCREADITCARD"
 * through addRecord, so validateInput must succeed first.
 */
package cn.torvarex.wealths;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.MyKeyboard;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CreateCustomCreaditCardFragment extends  BaseFragmentActivity implements View.OnClickListener{

	TextView bankNameText;
	EditText cardNumberEdit;
	MyKeyboard moneyInput;
	/**
	 * Hold the values validateInput last read; buildRecordJson sends these fields, not the live
	 * text.
	 */
	private String cardNumber,money,cardName;
	String bankName;
	/**
	 * Banks from AppSettings whose "id" is non-empty; null until one such bank is found.
	 */
	private ArrayList<JSONObject> bankList;
	/**
	 * Created on the first showBankDialog and reused, so its names stay those collected on that
	 * first call.
	 */
	private AlertDialog bankDialog;
	@Override
	protected void initView() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_addcreaditcardwealth_nav);
		titleBar.setLeftArrow();
		titleBar.setTitle(getString(R.string.title_creaditcard_add_desc));
		titleBar.setRightText("确定");
		titleBar.setListener(new CreditCardTitleBarListener(this));
	}
	
	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		setContentView(R.layout.frag_addcreaditaccount);
	}
	@Override
	protected void initData() {
		((SpringScrollView) findViewById(R.id.mScrollView)).setFillViewport(true);
		findViewById(R.id.frag_addcreaditcardwealth_bank_rl).setOnClickListener(this);
		bankNameText=(TextView) findViewById(R.id.frag_addcreaditcardwealth_bank_text);
		cardNumberEdit=(EditText) findViewById(R.id.frag_addcreaditcardwealth_card_edit);
		cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));
		moneyInput=(MyKeyboard) findViewById(R.id.frag_addcreaditcardwealth_money_edit);
		moneyInput.addTextChangedListener(new NegativeSignTextWatcher(this));
		moneyInput.setOnFocusChangeListener(new AmountFocusListener(this));
		if (!TextUtils.isEmpty(cardNumber)) {
			
			cardNumberEdit.setText(cardNumber);
		}
		// Banks with an empty id are left out of the picker list.
		for (int i = 0; i < AppSettings.getInstance(this).bankList.size(); i++) {
			JSONObject bankObject=AppSettings.getInstance(this).bankList.get(i);
			if (!bankObject.optString("id").equals("")) {
				if (bankList==null) {
					bankList=new ArrayList<JSONObject>();
				}
				bankList.add(bankObject);
			}
		}
		// Without a bank extra, the first listed bank is the default; if no bank is listed, the
		// label is set from a null bankName.
		if (TextUtils.isEmpty(bankName)) {
			if (bankList!=null&&bankList.size()>0) {
				bankName=bankList.get(0).optString("name");
			}
		}
		bankNameText.setText(bankName);
	}
	@Override
	protected void handleExtras(Bundle extras) {
		super.handleExtras(extras);
		cardNumber=extras.getString("card");
		bankName=extras.getString("bank");
		cardName=extras.getString("cardname");
		statParams.put("type", bankName);
	}
	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onReload() {
	}

	@Override
	protected void onResponse(UMResponse newResponse) {
		
	}
	private void showBankDialog(){
		if (bankList==null) {
			bankList=new ArrayList<JSONObject>();
		}
		// Names are copied in list order, and null entries are skipped.
		String[] bankNameArray=new String[bankList.size()];
		int i=0;
		for (int k = 0; k < bankList.size(); k++) {
			JSONObject bankObject=bankList.get(k);
			if (bankObject!=null) {
				bankNameArray[i]=bankObject.optString("name");
				i+=1;
			}
		}
		if (bankDialog==null) {
			bankDialog = new AlertDialog.Builder(this,5)
					.setTitle("选择银行")
					.setItems(bankNameArray,  new OptionSelectDialogListener(this, bankNameArray)).show();
		}else {
			
			bankDialog.show();
		}
	}
	public boolean validateInput() {
		cardNumber = cardNumberEdit.getText().toString().trim();
		money=moneyInput.getText().toString().trim();
		if (TextUtils.isEmpty(cardNumber)) {
			UMApp.getInstance().showToast("请输入卡号");
			return false;
		}else if (TextUtils.isEmpty(money)) {
			UMApp.getInstance().showToast("请输入当前余额");
			return false;
		}
		if (TextUtils.isEmpty(money)) {
			money="0";
		}
		 // The balance is normalised to two decimals in US format, e.g. "12.5" becomes "12.50" and
		 // "3" becomes "3.00".
		 money=String.format(Locale.US, "%.2f", Float.parseFloat(money));
		return true;
	}
	
	public void submitRecord() {
		String jsonString = buildRecordJson();
		statParams.clear();
		statParams.put("type", bankName);
		EventLogger.logEvent(8, this, statParams);
		if (isVisibleToUser()) {
			
			showLoading("");
		}
		// The request is built with the service that carries no token.
		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.addRecord(userState.getUid(), "USERCREADITCARD", jsonString)
				.enqueue(new CreditCardSubmitCallback(this, this));
	}
	public String buildRecordJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// A missing card name is sent as "". Any exception is swallowed, so the object may
			// hold only the keys added before it.
			jsonObject.put("cardname", cardName == null ? "": cardName);
			jsonObject.put("bank", bankName);
			jsonObject.put("card", cardNumber);
			jsonObject.put("money", money);
			jsonObject.put("createtime", PermissionUtils.formatDate(new Date(System.currentTimeMillis())));
		} catch (Exception e) {
		}
		return jsonObject.toString();
	}
	
	protected void showAddError() {
		UMApp.getInstance().showToast(getString(R.string.error_addwealth));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addcreaditcardwealth_bank_rl:
			showBankDialog();
			break;

		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Focus goes to the card number when it is empty, and otherwise straight to the balance.
		if (cardNumberEdit!=null) {
			if (TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
				cardNumberEdit.requestFocus();
			    showKeyboardDelay(cardNumberEdit);
			} else {
				moneyInput.requestFocus();
			}
		}
	}
}
