/*
 * Parses one credit card bill summary from JSON: card number, limit, bank, bill cycle and dates,
 * balance, minimum payment, points and an optional nested IntegralDetail. The getters format the
 * raw strings for display: the card number is wrapped in a masked prefix, and the date range and
 * cycle month come from DateUtils. KPCreaditWealth builds this object from its "credit" key and
 * reads balance from it.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.DateUtils;

import org.json.JSONObject;

/*
 * 额度卡封装接口新增对象
 */
public class KPCreaditNewWealth extends KPWealth
{
	public String identify;
	public String cardNumb;
	public String cardBank;
	public String cardLimit;
	public String balance;
	public String startDate;
	public String endDate;
	public String lastDate;
	public String minPay;
	public String cycle;
	public String integral;
	public String billid;
	public String bodyUrl;
	public int countDay;
	public double dollar;
	public int isPay;
	public IntegralDetail integralDetail;
	public JSONObject js;
	
	
	public String getCardNumb()
	{
		// For example, "1234" gives "(*1234)", while null or "" gives "".
		return TextUtils.isEmpty(cardNumb) ? "" : "(*"+cardNumb+")";
	}
	
	public String getDateLine()
	{
		return DateUtils.formatDateRange(startDate, endDate);
	}
	
	public String getCycleMonth()
	{
		return DateUtils.monthOf(cycle);
	}

	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
			this.identify = json.optString("id");
			this.cardNumb = json.optString("card_num");
			this.cardLimit = json.optString("credit_limit");
			this.cardBank = json.optString("bank");
			this.cycle = json.optString("cycle");
			this.startDate = json.optString("bill_start_date");
			this.endDate = json.optString("bill_end_date");
			this.lastDate = json.optString("payment_date");
			// Kept as a string, and KPCreaditWealth converts it with Double.valueOf, so a
			// non-numeric value fails there.
			this.balance = json.optString("balance");
			this.minPay = json.optString("min_payment");
		    // A missing "dollar" key gives 0.0.
		    this.dollar = json.optDouble("dollar", 0.0);
		    // Falls back to "0" only when the key is absent.
		    this.integral = json.optString("integral", "0");
		    this.isPay = json.optInt("is_pay", 0);
		    this.bodyUrl = json.optString("body");
		    this.countDay = json.optInt("countdown_days", 0);
		    this.billid = json.optString("bill_id");
		    
		    this.js = json;
		    
		    // integralDetail stays null unless "integral_detail" holds a JSON object.
		    JSONObject integral = json.optJSONObject("integral_detail");
		    if(null != integral)
		    {
		    	integralDetail = new IntegralDetail();
		    	integralDetail.parseJson(integral);
		    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//评估值
	public static class IntegralDetail extends KPWealth
	{
		public String bank;
		public String mall;
		public String activities;
		public String rule;
		
		public String money_worth;
		public String exchange_worth;
		public String integral_worth;
		
		public String getTotalWorth()
		{
			return "";
		}
		
		/**
		 * Set only by a non-null parse, and returned by toJson.
		 */
		public JSONObject jsonIntegeral;
		@Override
		public void parseJson(JSONObject json)
		{
			super.parseJson(json);
			if(null != json)
			{
				try
				{
					this.bank = json.optString("bank");
					this.mall = json.optString("mall");
					this.activities = json.optString("activities");
					this.rule = json.optString("rule");
					this.money_worth = json.optString("money_worth");
					this.exchange_worth = json.optString("exchange_worth");
					this.integral_worth = json.optString("integral_worth");
					this.jsonIntegeral = json;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
		}

		@Override
		public JSONObject toJson()
		{
			return jsonIntegeral;
		}
	}
}
