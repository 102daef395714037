/*
 * Models a fixed-term deposit holding. parseJson fills the fields from a server JSON object, and
 * the date helpers then work from saveDate and dueDate. dueDay counts the days elapsed since
 * saveDate, including the save day itself, and totalDay counts the whole days from saveDate to
 * dueDate. remainDay, remainDayString and isDueEnd compare these two counts to build display text
 * or a past-due flag. Both helpers parse the stored strings on every call, so they rely on
 * parseJson having set them.
 */
package cn.torvarex.modal;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class KPFixedDepositWealth extends KPWealth {

	public String dueString; // "不能赎回"
	public String dueDate; // "duedate": 到期日期
	public double total; // "total": "1010.00"； 到期应得
	public double except; // "except": "10.0060", 预期收益
	public KPDeposit deposit; // 定期存款实例
	public KPBank bank; // 银行实例
	public boolean dued; //"dued": false 是否到期
	public double dayEarn; // "dayearn": "10.0000",指定日期发生收益
	public JSONObject js;
	public String desc;
	public String perDayBonus; //"perdaybonus": 每日收益
	public String saveDate;// "savedate": 存入日期

	public KPFixedDepositWealth() {
		super();
		// Sets the inherited type code to 4 for this kind of holding.
		type = 4;
	}

	public int dueDay() {
		int i = 0;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date date = format.parse(saveDate);
			// Milliseconds are divided down to whole days. For example, a saveDate of 2014-01-01
			// and a current time of 2014-01-10 at noon gives 9, and the +1 below returns 10. On a
			// ParseException, i stays 0 and the method returns 1.
			i = (int) ((new Date().getTime() - date.getTime()) / 86400 / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return i+1;
	}

	public boolean isDueEnd() {
		// True only once the elapsed days exceed the total. With totalDay 30, a dueDay of 30 gives
		// false and a dueDay of 31 gives true.
		return (totalDay() - dueDay()) < 0;
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			js = json;
			total = json.optDouble("total", 0.00); // 到期总收益
			origin = json.optDouble("origin", 0.00);// 本金
			// Copies the principal into the inherited money field.
			money = origin;
			dueDate = json.optString("duedate", "");// 到期日期
			saveDate = json.optString("savedate"); // 起始日期
			desc = json.optString("ext");// 描述
			except = json.optDouble("except", 0.00); // 预计收益
			dued = json.optBoolean("dued", false);// 是否到期
			dayEarn = json.optDouble("dayearn", 0.00);// 当日收益
			dueString = json.optString("duestring", ""); // 有效期显示文字
			perDayBonus = json.optString("perdaybonus");//每日收益
			JSONObject obj = json.optJSONObject("bank");
			if (obj != null) {
				bank = new KPBank();
				bank.parseJson(obj);
			}

			JSONObject depositCat = json.optJSONObject("deposit");
			if (depositCat != null) {
				deposit = new KPDeposit(); //定存实例
				deposit.parseJson(depositCat);
				// A top-level "rate" replaces the rate the nested deposit parsed, but only when
				// that key is present.
				if (json.has("rate")) {
					deposit.rate = json.optDouble("rate", 0); // 利率
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String remainDay() {
		return String.format("%s天(余%s天)", dueDay(), totalDay() - dueDay());
	}

	public String remainDayString() {
		String ret = "";
		try {
			// Uses the same difference as isDueEnd, so the text and the flag always agree.
			if (totalDay() - dueDay() < 0) {
				ret = "已到期";
			} else {
				ret = String.format("%s天后到期", totalDay() - dueDay());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int totalDay() {
		int ret = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date d1;
		try {
			d1 = formatter.parse(dueDate);
			Date d2 = formatter.parse(saveDate);
			// Whole days by truncating division, so 2014-01-01 to 2014-04-01 gives 90. An
			// unparseable date leaves 0.
			ret = (int) ((d1.getTime() - d2.getTime()) / 86400 / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String totalRevenue() {
		String ret = "";
		// except defaults to 0.00, so this branch is taken unless except is negative. For example,
		// origin 1000 and except 10.006 format as 1010.01; a missing except shows origin alone.
		if (except >= 0.0) {
			ret = String.format("本息共%1.2f元", except + origin);
		} else {
			ret = String.format("本息共%1.2f元", total);
		}
		return ret;
	}
}
