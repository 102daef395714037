/*
 * Wraps a finance product that the user holds. parseJson reads amounts, dates and status, then
 * builds a KPFinance from the nested "finance" object with the parse method that matches
 * financetype, and overrides its dates with this holding's dates. getSubTypeStr and startEndTime
 * format these values for display.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import org.json.JSONObject;

public class KPFinanceWealth extends KPWealth
{
	public static final int CYFinanceTypeNormal = 1;  //标准理财
	public static final int CYFinanceTypePaper = 2;
	public static final int CYFinanceTypeFixedIncome = 3;
	public static final int CYFnanceTypeCustom = 100;
	
	public String endDate;
	public double rate;
	public String desc;
	public double total;
	public int    financetype;
	public KPFinance finance;
	public String days;
	public double dayEarn;
	public String name;
	private String startdate;
	public String perDayBonus;
	public Boolean dued;
	public String dueString;

	public KPFinanceWealth()
	{
		// Each instance starts with the inherited type 5.
		this.type = 5;
	}

	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
			this.origin = json.optDouble("origin", 0);  //原始金额
			this.total = json.optDouble("money", 0);
			this.desc = json.optString("ext");
			// A missing "financetype" key defaults to the normal type, 1.
			this.financetype = json.optInt("financetype", 1);
			this.startdate = json.optString("startdate","");
			this.endDate = json.optString("enddate", "");
			JSONObject financeJson = json.optJSONObject("finance");
			this.dayEarn = json.optDouble("dayearn", 0);
			this.dued = json.optBoolean("dued", false);
			this.perDayBonus = json.optString("perdaybonus");
			this.dueString = json.optString("duestring", "");
			
			// For the custom type, name, rate and days come straight from this JSON, because no
			// branch below parses the nested finance object for it.
			if(financetype == CYFnanceTypeCustom)
			{
				this.days = json.optString("days");
				this.rate = json.optDouble("rate", 0);
				this.name = json.optString("name", "");
			}
			
			// finance is created before the null check, so after a successful parse it is non-null
			// even without a "finance" key, and startEndTime can read its fields.
			finance = new KPFinance();
			if(null != financeJson)
			{
				if(this.financetype == CYFinanceTypeNormal)
				{
					finance.parseJson(financeJson);
					// The normal type overrides only the close date and keeps the start date read
					// from "during_start".
					finance.setCloseDate(endDate);
				}
				else if(financetype ==  CYFinanceTypePaper )
				{
					finance.parseJson2(financeJson);
					finance.setStartDate(startdate);
					finance.setCloseDate(endDate);
				}
				else if(financetype ==  CYFinanceTypeFixedIncome )
				{
					finance.parseJson3(financeJson);
					finance.setStartDate(startdate);
					finance.setCloseDate(endDate);
				}
			}	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public String getSubTypeStr()
	{
		if(financetype ==  CYFinanceTypePaper)
			return "票据理财";
		
		if(financetype == CYFinanceTypeFixedIncome)
		{
			return "定期理财";
		}
		
		if(financetype == CYFnanceTypeCustom)
		{
			return "银行理财产品";
		}
		
		return  null != finance ? String.format("%s理财产品", finance.bank) : "理财产品";
	}
	
	public String startEndTime()
	{
		String s_time = "";
		String s_str = "" ;
		String e_str = "" ;
		// Falls back to the holding's own dates when either product date is null or empty, so both
		// ends always come from the same source.
		if(TextUtils.isEmpty(finance.startDate) || TextUtils.isEmpty(finance.closeDate))
		{
			s_str = startdate;
			e_str = endDate;
		}
		else
		{
			s_str = finance.startDate;
			e_str = finance.closeDate;
		}
		
		try
		{
			if(!TextUtils.isEmpty(s_str) && !TextUtils.isEmpty(e_str))
			{
				// Each hyphen in a date becomes a dot, then the two dates are joined by "-"; for
				// example, "Y-M-D" and "Y2-M2-D2" give "Y.M.D-Y2.M2.D2". The result is "" unless
				// both dates are non-empty.
				s_time = s_str.replace("-", ".") + "-" + e_str.replace("-", ".");
			}
		}
		catch(Exception e)
		{
			
		}
		return s_time;
	}
}
