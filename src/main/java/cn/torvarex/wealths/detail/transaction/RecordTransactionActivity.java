/*
 * Form screen for recording a stock buy or sell, or a fund subscription or redemption, chosen by a
 * type extra from 0 to 3. handleExtras reads the type, wealth id and money type. initView and
 * initData then take this type's labels from the parallel arrays and build the amount, date and
 * price rows. The title bar's right button runs submitTransaction, which validates the rows, calls
 * the matching ApiService method and hands the reply to SubmitCallback.
 */
package cn.torvarex.wealths.detail.transaction;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.CreateWealthItemWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RecordTransactionActivity extends BaseCategoryActivity {
	
	private int type;
	private String wealthId;
	private String moneyType;
	/**
	 * Every label array is indexed by type, so type must lie in 0..3: 0 stock buy, 1 stock sell, 2
	 * fund subscription, 3 fund redemption.
	 */
	private final static String[] titles = {"记买入", "记卖出", "记一笔申购", "记一笔赎回"};
	private final static String[] amountLabels = {"买入数量","卖出数量","申购份数","赎回份数"};
	private final static String[] unitLabels = {"股", "股", "份", "份"};
	private final static String[] priceLabels = {"买入单价", "卖出单价", "总金额", "总金额"};
	private final static String[] dateLabels = {"买入时间", "卖出时间", "申购确认日", "赎回确认日"};
	private final static String[] hints = {"(选填)", "(选填)", "(选填)", "(选填)"};
	CreateWealthItemWidget amountWidget;
	private CreateWealthItemWidget priceWidget;
	CreateWealthItemWidget dateWidget;
	private String amountValue;
	private String applyMoneyValue;
	private String dateValue;
	private DatePickerDialog datePickerDialog;
	/**
	 * Starts at the current moment. RecordDateSetListener updates it and showDatePicker reads it,
	 * so the picker reopens on the last chosen date.
	 */
	Calendar calendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener dateSetListener = new RecordDateSetListener(this);
	
	@Override
	protected void initView() {
		super.initView();
		// Reads type, so handleExtras must already have run; a type outside 0..3 throws here on
		// the array index.
		titleBar.setTitle(titles[type]);
		titleBar.setRightText("确定");
		titleBar.setListener(new RecordTitleBarListener(this));
	}
	
	@Override
	protected void initData() {
		super.initData();
		amountWidget = new CreateWealthItemWidget(this);
		priceWidget = new CreateWealthItemWidget(this);
		dateWidget = new CreateWealthItemWidget(this);
		container.addView(amountWidget);
		// Cases 0 to 2 fall through to 3, so every valid type adds the date row and then the price
		// row. The price row gets a top line and a 30 px gap above it, giving the order amount,
		// date, price.
		switch (type) {
		case 0:
			
		case 1:
			
		case 2:
			
		case 3:
			priceWidget.showTopLine();
			container.addView(dateWidget);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 30, 0, 0);
			priceWidget.setLayoutParams(lp);
			container.addView(priceWidget);
			break;
		}
		// Today's date, formatted as zero-padded year-month-day, is the submitted date until the
		// picker replaces it.
		SimpleDateFormat formatter = new  SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);     
		Date curDate =  new Date(System.currentTimeMillis());
		String date = formatter.format(curDate);
		amountWidget.setItemContent(amountLabels[type], "0", unitLabels[type], true, false);
		// The price row carries an optional hint and shows the money type as its unit.
		priceWidget.setItemContent(priceLabels[type], hints[type], moneyType, true, false);
		dateWidget.setItemContent(dateLabels[type], "", "", false, false);
		dateWidget.setUIAndSubmitData(date, true);
		dateWidget.setOnClickListener(new OpenDatePickerListener(this));
		// Posting defers the focus request until after initData returns, once the rows are in the
		// container.
		handler.post(new FocusAmountRunnable(this));
	}
	
	@Override
	protected void handleExtras(Bundle arguments) {
		super.handleExtras(arguments);
		// A missing extra defaults to 0, the stock buy form.
		type = arguments.getInt("type", 0);
		wealthId = arguments.getString("wealthid");
		moneyType = arguments.getString("moneytype");
		statParams.put("type", type);
	}
	
	final void showDatePicker() {
		// Seeded from calendar, so the picker opens on today or on the last picked date.
		datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, dateSetListener, 
				calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH), 
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
	
	final void submitTransaction() {
		// Nothing is sent while the amount is empty. validateInput also copies all three inputs
		// into the fields read below.
		if (validateInput()) {
			String uid = userState.getUid();
			ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
			Call<ResponseBody> call = null;
			switch (type) {
			// Stock types send the three values as separate arguments; fund types send them as one
			// JSON string from buildFundJson.
			case 0:
				call = service.buyStock(uid, wealthId, amountValue, applyMoneyValue, dateValue);
				break;
			case 1:
				call = service.sellStock(uid, wealthId, amountValue, applyMoneyValue, dateValue);
				break;
			case 2:
				String jstringBuy = buildFundJson();
				call = service.buyFund(uid, wealthId, jstringBuy);
				break;
			case 3:
				String jstringSell = buildFundJson();
				call = service.sellFund(uid, wealthId, jstringSell);
				break;
			}
			// call stays null only for a type outside 0..3; then no request is made and no loading
			// dialog appears.
			if (call != null) {
				if (isVisibleToUser()) {
					// The loading dialog is shown only while the screen is visible, and
					// SubmitCallback closes it under the same check.
					showLoading("");
				}
				call.enqueue(new SubmitCallback(this, this));
			}
		}
	}
	
	private boolean validateInput() {
		boolean isOK = true;
		amountValue = amountWidget.getItemInputData();
		applyMoneyValue = priceWidget.getItemInputData();
		dateValue = dateWidget.getItemInputData();
		// Only the amount is required; an empty price or date is sent as read.
		if (TextUtils.isEmpty(amountWidget.getItemInputData())) {
			isOK = false;
			UMApp.getInstance().showToast("请输入" + amountLabels[type]);
		}
		return isOK;
	}
	
	/**
	 * 拼装申购/赎回提交的 JSON 参数
	 */
	private String buildFundJson() {
		JSONObject jo = new JSONObject();
		// On JSONException, the keys put so far are still serialized and returned.
		try {
			jo.put("amount", amountValue);
			jo.put("date", dateValue);
			jo.put("applymoney", applyMoneyValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
}
