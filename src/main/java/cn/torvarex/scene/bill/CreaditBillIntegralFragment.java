/*
 * Shows a card's points page. handleExtras reads the points balance and a JSON detail from the
 * extras, and initView titles the bar with the bank name. initData shows the balance, its
 * approximate cash value, and three entries that open the mall, activities and rules web pages.
 */
package cn.torvarex.scene.bill;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONObject;

public class CreaditBillIntegralFragment extends BaseFragmentActivity {
	/**
	 * Package-visible because the three integral click listeners read their page URLs from it.
	 */
	KPCreaditNewWealth.IntegralDetail integralDetail;
	private String integral;

	@Override
	protected void initView() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_creaditbill_integral_nav);
		titleBar.setTitleBarColor(0);
		titleBar.setLeftArrow();
		// Expects handleExtras to have already created integralDetail.
		titleBar.setTitle(integralDetail.bank + "信用卡积分");
		titleBar.setListener(new IntegralTitleBarListener(this));
	}

	@Override
	protected void handleArguments(Bundle args) {
		super.handleArguments(args);
		// Sets the layout in which initView and initData look up their views.
		setContentView(R.layout.frag_creaditbill_integral);
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@Override
	protected void initData() {

		TextView textView = (TextView) findViewById(R.id.frag_creaditbill_integral_text);
		TextView exchangeTextView = (TextView) findViewById(R.id.frag_creaditbill_integral_exchange_worth);
		TextView integralWorthView = (TextView) findViewById(R.id.frag_creaditbill_integral_integral_worth);

		CreaditBillIntegralItem itemMall = (CreaditBillIntegralItem) findViewById(R.id.frag_creaditbill_integral_mall);
		CreaditBillIntegralItem itemPromot = (CreaditBillIntegralItem) findViewById(R.id.frag_creaditbill_integral_promot);
		CreaditBillIntegralItem itemRule = (CreaditBillIntegralItem) findViewById(R.id.frag_creaditbill_integral_rule);

		// Cash value is the points divided by the points needed per yuan. For example, integral
		// "5000" with exchange_worth "500" gives 10.0, shown as "价值约10.00元". A parse failure skips
		// both texts.
		try {
			float exchange = Float.parseFloat(integral)
					/ Float.parseFloat(integralDetail.exchange_worth);

			exchangeTextView.setText(integralDetail.exchange_worth + "积分可兑换"
					+ 1 + "元礼品");
			integralWorthView.setText(String.format("价值约%.2f元", exchange));

		} catch (Exception e) {
		}

		textView.setText(integral);

		itemMall.setData(R.drawable.icon_intergal_mall, "积分商城");
		itemPromot.setData(R.drawable.icon_intergal_promot, "积分活动");
		itemRule.setData(R.drawable.icon_intergal_rule, "积分规则");

		itemMall.setOnClickListener(new IntegralMallClickListener(this));
		itemPromot.setOnClickListener(new IntegralActivityClickListener(this));
		itemRule.setOnClickListener(new IntegralRuleClickListener(this));
	}

	@Override
	protected void handleExtras(Bundle b) {
		super.handleExtras(b);
		String json = b.getString("json");
		integral = b.getString("integral");
		integralDetail = new KPCreaditNewWealth.IntegralDetail();
		// When json is empty, integralDetail keeps its default fields and the toast reads "null".
		// Malformed JSON is only logged.
		if (TextUtils.isEmpty(json))
			UMApp.getInstance().showToast("null");
		else {
			try {
				integralDetail.parseJson(new JSONObject(json));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onReload() {

	}
}
