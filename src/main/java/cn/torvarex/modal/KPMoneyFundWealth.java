/*
 * Holds one money-fund holding parsed from JSON on top of the shared KPWealth fields, plus the
 * nested fund and a list of chart points. parseJson lets the superclass parse first, then
 * overwrites money and timestamp and fills the fund-specific fields. getTitle and getSubTypeStr
 * read those fields afterwards for display.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPMoneyFundWealth extends KPWealth implements IParserImp {
	public static final int CYMoneyFundTypeNormal = 1;
	public static final int CYMoneyFundTypePlatform = 2;
	public static final int CYMoneyFundTypeSame = 3;
	public static final int CYMoneyFundTypeJobber = 4;

	public KPMoneyFund moneyFund;
	public String perDayBonus;
	public String accbouns;

	public String date; // 日期
	public double income;
	public double diff; // 货币基金差额

	public int fundtype; // 1 货币基金、2 定期理财、3 同业活期
	public String desc;

	public ArrayList<MoneyFundChartItem> rateArray;

	public double rate;

	/**
	 * Types Platform (2) and Same (3) give the 定期理财 label. Every other value, including the
	 * default 1 and Jobber (4), gives 货币基金.
	 */
	public String getSubTypeStr() {
		String ret = "货币基金";

		if (fundtype == CYMoneyFundTypePlatform || fundtype == CYMoneyFundTypeSame) {
			ret = "定期理财";
		}
		return ret;
	}

	/**
	 * Prefers the fund's alias and falls back to its name. Returns an empty string while no
	 * moneyfund object has been parsed.
	 */
	public String getTitle() {
		String ret = "";
		if (moneyFund != null) {
			if (!TextUtils.isEmpty(moneyFund.alias)) {
				ret = moneyFund.alias;
			} else {
				ret = moneyFund.name;
			}
		}
		return ret;
	};

	@Override
	public void parseJson(JSONObject json) {
		// The superclass parses first, so the assignments below override any money or timestamp it
		// set.
		super.parseJson(json);

		try {
			if (json != null) {
				money = json.optDouble("money", 0.0);
				diff = json.optDouble("diff", 0);
				rate = json.optDouble("rate7", 0.0);
				timestamp = json.optString("createtime");
				fundtype = json.optInt("fundtype", 1);
				date = json.optString("date");
				desc = json.optString("ext");
				perDayBonus = json.optString("perdaybonus"); // 每万份收益
				accbouns = json.optString("accbouns"); // 累计收益
				// When createtime is absent, optString returns an empty string and the date field
				// is used as the timestamp instead.
				if (TextUtils.isEmpty(timestamp)) {
					timestamp = json.optString("date");
				}

				income = json.optDouble("income", 0);

				JSONObject moneyJSON = json.optJSONObject("moneyfund");

				if (moneyJSON != null) {
					moneyFund = new KPMoneyFund();
					moneyFund.parseJson(moneyJSON);
				}

				JSONArray array = json.optJSONArray("rates");
				if (array != null) {
					rateArray = new ArrayList<MoneyFundChartItem>();
					// Walks the rates array backwards, so rateArray holds the items in reverse
					// JSON order: [a, b, c] becomes [c, b, a].
					for (int i = array.length() - 1; i >= 0; i--) {
						JSONObject object = array.optJSONObject(i);
						MoneyFundChartItem item = new MoneyFundChartItem();
						item.parseJson(object);
						rateArray.add(item);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class MoneyFundChartItem implements IParserImp {
		public JSONObject js;
		public String date;
		public String income;

		@Override
		public void parseJson(JSONObject json) {
			if (json != null) {
				js = json;
				date = json.optString("date");
				// Income is kept as text rounded to three decimals. For example, 1.23456 becomes
				// "1.235", and a missing value becomes "0.000".
				income = String.format("%.3f", json.optDouble("income", 0.0));
			}
		}

		@Override
		public JSONObject toJson() {
			return js;
		}

	}
}
