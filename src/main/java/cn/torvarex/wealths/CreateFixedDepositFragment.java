/*
 * Lets the user record a fixed deposit by choosing a term on a step seek bar, a bank from a
 * dialog, a start date, an amount and a rate, then posts it as JSON. initData loads the terms from
 * the dues.json asset, preselects the first and prefills the cached rate. Changing the term or
 * bank key the rate lookup through loadRate. validateInput must run before buildJson or submit,
 * because it copies the typed amount and rate into the money and rate fields that the payload
 * reads.
 */
package cn.torvarex.wealths;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import cn.torvarex.modal.KPDepositDue;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.FixStepSeekBar;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateFixedDepositFragment extends BaseFragmentActivity implements View.OnClickListener,
		FixStepSeekBar.OnSeekChangeListener {
	TextView dateText;
	TextView bankText;
	EditText moneyEdit;
	EditText rateEdit;

	Calendar calendar = Calendar.getInstance();
	ArrayList<JSONObject> banks;
	/**
	 * Bank used for rate lookup and the payload until another bank is picked; it starts at "1".
	 */
	String bankId = "1";
	private KPDepositDue selectedDue;
	private DatePickerDialog datePickerDialog;
	private AlertDialog bankDialog;
	DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);
	String rate;
	private String money;

	/**
	 * Reads the asset in 2048-byte chunks into one string, then turns each non-null entry of its
	 * "data" array into a KPDepositDue. The result is null when the asset cannot be read, the JSON
	 * fails to parse, or "data" is missing or empty. If parsing an entry throws, the entries built
	 * so far are returned.
	 */
	private ArrayList<KPDepositDue> loadDues() {
		ArrayList<KPDepositDue> dues = null;
		try {
			InputStream is = getResources().getAssets().open("dues.json");
			byte[] cbuf = new byte[2048];
			int len = is.read(cbuf);
			StringBuffer sb = new StringBuffer();

			while (len >= 0) {
				sb.append(new String(cbuf, "utf-8"));
				len = is.read(cbuf);
			}

			JSONObject json = new JSONObject(sb.toString());
			if (json != null) {
				JSONArray array = json.optJSONArray("data");
				if (array != null && array.length() > 0) {
					dues = new ArrayList<KPDepositDue>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						if (item != null) {
							KPDepositDue due = new KPDepositDue();
							due.parseJson(item);
							dues.add(due);
						}
					}
					return dues;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dues;
	}

	/**
	 * Rebuilds banks on every open from the app-wide bank list, keeping only entries with a
	 * non-empty "id". items therefore lines up index for index with banks.
	 */
	private void showBankDialog() {
		int total = AppSettings.getInstance(this).bankList.size();
		if (banks == null) {
			banks = new ArrayList<JSONObject>();
		} else
			banks.clear();

		for (int i = 0; i < total; i++) {
			JSONObject bank = AppSettings.getInstance(this).bankList.get(i);
			if (!bank.optString("id").equals("")) {
				banks.add(bank);
			}
		}

		final String[] items = new String[banks.size()];
		int index = 0;
		for (int i = 0; i < banks.size(); i++) {
			JSONObject bank = banks.get(i);
			if (bank != null) {
				items[index] = bank.optString("name");
				index++;
			}

		}

		// Dialog theme 5 is passed as given. The choice is handled by FixedDepositOptionListener
		// together with the name array.
		bankDialog = new AlertDialog.Builder(this, 5).setTitle("选择银行")
				.setItems(items, new FixedDepositOptionListener(this, items))
				.show();
	}

	private void showDatePicker() {
		// The picker opens on the date currently held in calendar.
		datePickerDialog = new DatePickerDialog(this, 5, this.dateListener,
				this.calendar.get(Calendar.YEAR),
				this.calendar.get(Calendar.MONTH),
				this.calendar.get(Calendar.DAY_OF_MONTH));
		this.datePickerDialog.show();
	}

	final void loadRate() {
		// Rates are keyed by bank id followed by the due id
		if (userState.stringCache != null && selectedDue != null) {
			// The key is the two ids joined as strings: bank "1" with due "3" gives "13".
			rate = userState.stringCache.get(bankId + selectedDue.id);
		}
	}

	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		setContentView(R.layout.frag_addfixeddeposititem);
	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@Override
	protected void initView() {
		titleBar = (UMTitleBar) this.findViewById(R.id.frag_addfixeddeposit_nav);
		titleBar.setLeftArrow();
		titleBar.setTitle(this.getString(R.string.title_fix_deposit));
		titleBar.setRightText("确定");
		titleBar.setListener(new FixedDepositTitleBarListener(this));

	}

	@Override
	public void onSeekChange(int position, KPDepositDue due) {
		if (due != null) {
			selectedDue = due;
			loadRate();
			if (!TextUtils.isEmpty(rate))
				rateEdit.setText(rate);
		}
	}

	@Override
	protected void initData() {
		((SpringScrollView)this.findViewById(R.id.fixScrollView)).setFillViewport(true);
		FixStepSeekBar seekbar = (FixStepSeekBar) this
				.findViewById(R.id.frag_addfixeddeposit_seekbar);
		seekbar.setOnSeekChangeListener(this);

		findViewById(R.id.frag_addfixeddeposit_date_rl).setOnClickListener(
				this);
		dateText = (TextView) findViewById(R.id.frag_addfixeddeposit_date_text);

		findViewById(R.id.frag_addfixeddeposit_bank_rl)
				.setOnClickListener(this);
		bankText = (TextView) findViewById(R.id.frag_addfixeddeposit_bank_text);

		findViewById(R.id.frag_addfixeddeposit_money_rl).setOnClickListener(
				this);
		moneyEdit = (EditText) findViewById(R.id.frag_addfixeddeposit_money_edit);

		findViewById(R.id.frag_addfixeddeposit_rate_rl).setOnClickListener(this);
		rateEdit = (EditText) findViewById(R.id.frag_addfixeddeposit_rate_edit);

		dateText.setText(DateUtils.formatCalendarDate(calendar));

		// A null or empty term list leaves selectedDue null, so loadRate does nothing and
		// buildJson has no due id.
		ArrayList<KPDepositDue> dues = loadDues();
		seekbar.setDesData(dues);
		if (dues != null && dues.size() > 0)
			selectedDue = dues.get(0);

		loadRate();
		if (!TextUtils.isEmpty(rate))
			rateEdit.setText(rate);
		
		moneyEdit.addTextChangedListener(new AmountLengthTextWatcher(this));
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onReload() {

	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false. Text that fails
	 * to parse becomes NaN, and NaN fails every comparison. So "abc" is rejected as an amount,
	 * "99.5" fails the minimum of 100, and "100" passes. The amount is stored untrimmed; the rate
	 * is trimmed and must be at most 100.
	 */
	public boolean validateInput() {
		boolean flag = false;
		money = moneyEdit.getText().toString();
		if (TextUtils.isEmpty(money)) {
			UMApp.getInstance().showToast("请填入金额");
		} else if (!(parseNumber(money) >= 100)) {
			UMApp.getInstance().showToast("请输入至少100");
		} else {
			rate = rateEdit.getText().toString().trim();
			if (TextUtils.isEmpty(rate)) {
				UMApp.getInstance().showToast("请输入利率");
			} else if (!(parseNumber(rate) <= 100))
				UMApp.getInstance().showToast("输入利率不正确");
			else
				flag = true;
		}
		return flag;
	}

	private static double parseNumber(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/**
	 * The keys are filled in order. If selectedDue is null, the first put throws, the catch
	 * swallows it and "{}" is returned.
	 */
	public String buildJson() {
		JSONObject root = new JSONObject();

		try {
			root.put("due_id", selectedDue.id);
			root.put("bank_id", bankId);
			root.put("money", money);
			// The start date uses the same formatting as the date label.
			root.put("createtime", DateUtils.formatCalendarDate(calendar));
			root.put("rate", rate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return root.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addfixeddeposit_date_rl:
			showDatePicker();
			break;
		case R.id.frag_addfixeddeposit_bank_rl:
			showBankDialog();
			break;
		case R.id.frag_addfixeddeposit_money_rl:
			moneyEdit.requestFocus();
			break;
		case R.id.frag_addfixeddeposit_rate_rl:
			rateEdit.requestFocus();
			break;
		}

	}

	public void submit() {
		final String data = buildJson();
		statParams.clear();
		statParams.put("type", bankId);
		// Logs event 8 with the bank id as "type" before the request goes out.
		EventLogger.logEvent(8, this, statParams);
		if (isVisibleToUser())
			showLoading("");
		// This request carries no token; the user id travels as an argument, and
		// FixedDepositResponseCallback handles the reply.
		RetrofitFactory.createServiceWithoutToken(ApiService.class).addRecord(this.userState.getUid(), "DEPOSIT",data).enqueue(new FixedDepositResponseCallback(this, this));
	}

}
