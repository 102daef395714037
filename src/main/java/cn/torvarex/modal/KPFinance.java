/*
 * Describes a bank finance product built from JSON by one of three parse methods, chosen by the
 * caller. parseJson reads the sale and term start/end dates and redeemability, while parseJson2
 * and parseJson3 read the same remaining keys with "days" in place of the dates. After parsing,
 * the setters can overwrite the start and close dates, which is how KPFinanceWealth applies its
 * own holding dates.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPFinance implements IParserImp
{
	public String identify;
	public String name;
	public String bank;
	public String due;
	public double rate;
	public String cat;
	public String currency;
	public String startDate;
	public String incomdeCat;
	public String closeDate;
	/**
	 * Filled only by parseJson2 and parseJson3, and no method shown here reads it back.
	 */
	private String days;
	public String minAmount;
	public boolean payBack;
	/**
	 * Filled only by parseJson, and no method shown here reads it back.
	 */
	private String startSale;
	
	public JSONObject json;
	@Override
	public void parseJson(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.identify = json.optString("id");
				this.name = json.optString("name");
				this.due = json.optString("during");
				this.startDate = json.optString("during_start");
				this.startSale = json.optString("sale_begin");
				this.rate = json.optDouble("rate", 0);
				this.closeDate = json.optString("during_end");
				this.bank = json.optString("bank");
				// The JSON key is spelled "redemingable", and a missing key gives false.
				this.payBack = json.optBoolean("redemingable", false);
				this.cat = json.optString("category");
				this.currency = json.optString("currency");
				this.incomdeCat = json.optString("income_cat");
				this.minAmount = json.optString("minAmount");
				this.json = json;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Leaves startDate, closeDate, startSale and payBack untouched, so those keep whatever the
	 * setters or an earlier parse stored.
	 */
	public void parseJson2(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.json = json;
				this.identify = json.optString("id");
				this.name = json.optString("name");
				this.due = json.optString("during");
				this.days = json.optString("days");
				this.rate = json.optDouble("rate", 0);
				this.bank = json.optString("bank");
				this.cat = json.optString("category");
				this.currency = json.optString("currency");
				this.incomdeCat = json.optString("income_cat");
				this.minAmount = json.optString("minAmount");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads exactly the same keys as parseJson2.
	 */
	public void parseJson3(JSONObject json)
	{
		if(null != json)
		{
			try
			{
				this.json = json;
				this.identify = json.optString("id");
				this.name = json.optString("name");
				this.due = json.optString("during");
				this.days = json.optString("days");
				this.rate = json.optDouble("rate", 0);
				this.bank = json.optString("bank");
				this.cat = json.optString("category");
				this.currency = json.optString("currency");
				this.incomdeCat = json.optString("income_cat");
				this.minAmount = json.optString("minAmount");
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
		return json;
	}

	public void setStartDate(String startDate) 
	{
		this.startDate = startDate;
	}
	
	public void setCloseDate(String closeDate)
	{
		this.closeDate = closeDate;
	}
	public String getCloseDate()
	{
		return closeDate;
	}
	public String getStartDate()
	{
		return startDate;
	}

}
