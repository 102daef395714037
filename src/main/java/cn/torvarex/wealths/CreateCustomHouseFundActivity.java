/*
 * Form for recording a housing fund account by hand: total amount and city are required, and when
 * the switch is on a monthly amount and pay day are added. validateInput reads the widgets into
 * fields, buildRecordJson turns them into a JSON record with housefundtype 1, and submitRecord
 * posts it as "HOUSEFUND" through addRecord. The pay day starts as "15" from handleExtras and can
 * be changed with a day picker.
 */
package cn.torvarex.wealths;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 公积金记录界面
 * 
 */
public class CreateCustomHouseFundActivity extends  BaseFragmentActivity {

	CreateWealthItemWidget moneyItem,monthlyItem,payDateItem;
	private CreateWealthItemWidget cityItem;
	private ShSwitchView monthlySwitch;
	private String city,money,monthlyAmount;
	OptionsPopupWindow dayPicker;
	/**
	 * Day of month sent as paydate; it is "15" until the picker changes it.
	 */
	String payDate;
	
	/**
	 * The picker offers "1" to "31" labelled 日, with the first entry preselected. Its selection
	 * listener and the click listener on payDateItem are attached here.
	 */
	private void initPayDayPicker() {
		final ArrayList<String> daysList=new ArrayList<String>();
		dayPicker=new OptionsPopupWindow(this, false);
		for (int i = 1; i <=31; i++) {
			daysList.add(new StringBuilder(String.valueOf(i)).toString());
		}

		dayPicker.setPicker(daysList);
		dayPicker.setLabels("日");
		dayPicker.setSelectOptions(0, 0, 0);
		dayPicker.setOnoptionsSelectListener(new PayDayOptionsListener(this, daysList));
		payDateItem.setOnClickListener(new PayDayPickerClickListener(this));
	}

	public boolean validateInput() {
		money=moneyItem.getItemInputData();
		if (TextUtils.isEmpty(money)) {
			UMApp.getInstance().showToast("请输入金额");
			return false;
		}
		city=cityItem.getItemInputData();
		if (TextUtils.isEmpty(city)) {
			UMApp.getInstance().showToast("请输入城市名称");
			return false;
		}
		// The monthly amount is read and checked only when the switch is on. When the switch is
		// off, monthlyAmount keeps any older value, but that value is not sent.
		if (monthlySwitch.isChecked()) {
			monthlyAmount=monthlyItem.getItemInputData();
			if (TextUtils.isEmpty(monthlyAmount)) {
				UMApp.getInstance().showToast("请输入每月缴纳金额");
				return false;
			}
		}
		return true;
	}
	
	public void submitRecord() {
		String jsonString = buildRecordJson();
		if (isVisibleToUser()) {
			
			showLoading("");
		}
		ApiService apiService = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		apiService.addRecord(userState.getUid(), "HOUSEFUND", jsonString)
				.enqueue(new HouseFundSubmitCallback(this, this));
	}
	
	public String buildRecordJson() {
		JSONObject returnObject = new JSONObject();
		try {
			returnObject.put("city", city);
			returnObject.put("money", money);
			returnObject.put("housefundtype", 1);
			// paydate and monthmoney are included only while the switch is on.
			if (monthlySwitch.isChecked()) {
				returnObject.put("paydate",payDate);
				returnObject.put("monthmoney", monthlyAmount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnObject.toString();
	}

	@Override
	protected void initView() {
		super.setAdjustResize();
		titleBar = (UMTitleBar) findViewById(R.id.frag_custom_housefund_title);
		titleBar.setLeftArrow();
		titleBar.setTitle(getString(R.string.title_custom_housefund_title));
		titleBar.setRightText("确定");
		titleBar.setListener(new HouseFundTitleBarListener(this));
	}
	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		setContentView(R.layout.frag_create_custom_housefund);
	}
	@Override
	protected void initData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		moneyItem=(CreateWealthItemWidget) findViewById(R.id.item1);
		cityItem = (CreateWealthItemWidget) findViewById(R.id.item2);
		monthlyItem = (CreateWealthItemWidget) findViewById(R.id.item3);
		payDateItem = (CreateWealthItemWidget) findViewById(R.id.item4);
		monthlySwitch=(ShSwitchView) findViewById(R.id.housefund_right_switch);
		moneyItem.setItemContent("账户总额", "请输入金额", "元 ", true, false);
		cityItem.setItemContent("城市", "请输入名称", " ", true, false);
		monthlyItem.setItemContent("月缴额度（个人＋单位）", "", "元", true, false);
		payDateItem.setItemContent("缴纳日期", "", "", false, true);
		initPayDayPicker();
		moneyItem.showTopLine();
		cityItem.getRightEditText().setInputType(EditorInfo.TYPE_CLASS_TEXT);
		// The display text matches the "15" default set in handleExtras.
		payDateItem.setUIAndSubmitData("每月15号", true);
		// Posted to the handler, so focus is requested only after initData returns.
		handler.post(new RequestFocusRunnable(this));
		monthlySwitch.setOnSwitchStateChangeListener(new SwitchToggleListener(this));
	}
	@Override
	protected void handleExtras(Bundle extras) {
		// Extras are not read and super.handleExtras is not called; only the pay-day default is
		// set.
		payDate="15";
	}
	}
