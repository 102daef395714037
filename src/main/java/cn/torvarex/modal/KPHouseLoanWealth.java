/*
 * Models a home loan. parseJson reads the payment totals, schedule text, month count and monthly
 * pay day, takes the rates from the loancat object, and keeps each per-month payment object.
 * getEndDateForSort turns payDay into a timestamp for ordering loans by their next due date.
 */
package cn.torvarex.modal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHouseLoanWealth extends KPWealth implements IParserImp{

	public int catid; //rate的月分期数,用以定位month对应的利率
	public double rate1; //利率1公积金
	public double rate2; //利率2商业
	public double origin1; //公积金金额
	public double origin2; //商业金额
	public int month;	//贷款月份
	public int payid;	//还款方式
	public String pay; //		还款方式
	public String payDayString; //贷款到期日描述
	public String payedDue;//		已还期数
	public double total;	//月供
	public double interest;//组合贷款（商业＋公积金）
	public double payedTotal;//已还总金额
	public double currentPay; // 当期应还
	public String name;//		贷款类别 商业／公积金／组合
	public int payDay;//		每月还款日(截止全部的截止日）
	public Date payDate;//		下一次还款日(如果有漏掉，那么这次的会提前)
	public ArrayList<JSONObject> perMonthPayArr;// 每期还款
	/**
	 * Returns -1 when currentPay is 0. Otherwise it uses payDay in the current month, or the same
	 * day next month if that moment has passed; Calendar's lenient default rolls month 12 into the
	 * next January. For example, on March 20, payDay 15 gives April 15 and payDay 25 gives March
	 * 25. The time of day stays at the current clock time, so on payDay itself the current month
	 * is kept.
	 */
	public long getEndDateForSort() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		long ret = -1;
		if (currentPay != 0) {
			Date now = cal.getTime();
			cal.set(year,month,payDay);
			Date payEndDay = cal.getTime();
			ret = payEndDay.getTime();
			if (now.getTime() > payEndDay.getTime()) {
				cal.set(year,month+1,payDay);
				ret = cal.getTimeInMillis();
			}
		}
		return ret;
	}
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			if (json != null) {
				currentPay = json.optDouble("currentpay", 0); // 当期应还
				payedTotal = json.optDouble("payedtotal", 0); // 已还总数
				total = json.optDouble("total", 0);//月供;当月指定金额
				interest = json.optDouble("interest", 0);
				payDayString = json.optString("paydaystring");
				payedDue = json.optString("payeddue");// :已还期数
				pay = json.optString("pay"); //,//等额本息 ／等额本金
				month = json.optInt("month", 0); //贷款月份
				payDay = json.optInt("payday", 0); //,//还款日
				JSONObject cat  = json.optJSONObject("loancat");
				if (cat != null) {
					name = cat.optString("name"); //贷款类别 商业／公积金／组合
					// optDouble without a fallback gives NaN when the category lacks a rate.
					rate1 = cat.optDouble("rate"); //利率1
					rate2 = cat.optDouble("rate2"); //利率2
				}
				JSONArray  jsonArray =  json.optJSONArray("permonthpay");
				// Null entries are dropped from perMonthPayArr.
				if (jsonArray != null) {
					perMonthPayArr = new ArrayList<JSONObject>();
					for (int i = 0;i< jsonArray.length(); i++ ) {
						JSONObject json1 = jsonArray.optJSONObject(i);
						if(json1 != null) {
							perMonthPayArr.add(json1);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
