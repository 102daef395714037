/*
 * Models a held treasury bond. parseJson fills the shared KPWealth fields first, then this type's
 * amounts, a nested KPTreasury and the list of "pre" rule objects. passDay and remainDay compare
 * the treasury's open and close dates with the current time in whole days. getRules picks the rule
 * whose day range holds the elapsed days, and remainString turns the remaining days into a short
 * label. Both date methods read treasury, so parseJson must have found a "treasury" object before
 * either is called.
 */
package cn.torvarex.modal;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class KPTreasuryWealth extends KPWealth
{
	
	/**
	 * Set only when the JSON has a "treasury" object; passDay reads its openDate and remainDay
	 * reads its closeDate.
	 */
	public KPTreasury treasury;
	
	public boolean dued;    //是否到期
	public double accurual;
	public double total;
	public double except;
	public String perDayBonus;
	public String desc;
	public String duestring;
	public double dayEarn;
	
	/**
	 * Keeps every entry of the "pre" array in order, including nulls for entries that are not
	 * objects, which getRules skips. Stays null when the array is absent.
	 */
	public ArrayList<JSONObject> preArray;
	
	/**
	 * Whole days from the open date to now, cut toward zero by the integer division, so 2.9
	 * elapsed days gives 2. A date that fails to parse yields 0.
	 */
	private int passDay()
	{
		int day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			Date date = format.parse(treasury.openDate);
			long between = (new Date(System.currentTimeMillis()).getTime() - date.getTime()) / 86400l / 1000l; // 毫秒换算为天数
			day = (int) between;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return day;
	}
	/**
	 * Returns name followed by rule for the first entry with lower < days <= upper, or an empty
	 * string when none matches. Example: with lower 0 and upper 30, day 0 matches nothing, while
	 * days 1 to 30 match.
	 */
	public String getRules()
	{
		String rule = "";
		int passday = passDay();
		if (preArray != null)
		{
			for (int i = 0; i < preArray.size(); i++)
			{
				JSONObject obj = preArray.get(i);
				if (obj == null)
				{
					continue;
				}
				int lower = obj.optInt("lower", 0);
				int upper = obj.optInt("upper", 0);
				if(passday>lower && passday<=upper)
				{
					rule = obj.optString("name")+obj.optString("rule");
					break;
				}
			}
		}
		
		return rule;
	}
	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		if(json==null)
		{
			return;
		}
		try
		{
			desc = json.optString("ext");
			accurual = json.optDouble("accrual", 0);
			total = json.optDouble("total", 0);
			// The cost also becomes money, replacing the money value set by the base parse.
			origin = json.optDouble("origin",0);
			money = origin;
			except = json.optDouble("except",0);
			dayEarn  =json.optDouble("dayearn",0);
			dued = json.optBoolean("dued", false);
			duestring = json.optString("duestring","");
			perDayBonus = json.optString("perdaybonus");
			JSONObject tres = json.optJSONObject("treasury");
			if(tres!=null)
			{
				treasury = new KPTreasury();
				treasury.parseJson(tres);
			}
			JSONArray pre = json.optJSONArray("pre");
			if(pre!=null)
			{
				preArray = new ArrayList<JSONObject>();
				for(int i=0;i<pre.length();i++)
				{
					preArray.add(pre.optJSONObject(i));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Whole days from now to the close date. The value is negative after the close date, and 0
	 * when the date fails to parse or less than a day remains.
	 */
	public int remainDay()
	{
		int day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			Date date = format.parse(treasury.closeDate);
			Date nowDate = new Date(System.currentTimeMillis());
			long remain = (date.getTime()-nowDate.getTime())/86400l/1000l;
			day = (int)remain;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return day;
	}
	

	
	/**
	 * Each later check overwrites the earlier label: under 30 days shows days, 30 to 364 shows
	 * 30-day months, and 365 or more shows 365-day years. Zero or less shows the matured text.
	 * Example: 45 gives 1 month, and 400 first gives 13 months and then 1 year.
	 */
	@SuppressLint("DefaultLocale") public String remainString()
	{
		int remain = remainDay();
		String str = "";
		if(remain>0)
		{
			if(remain<30)
			{ 
				str = String.format("剩余%d天", remain);
			}
			if(remain>=30)
			{
				str = String.format("剩余%d个月", remain/30);
			}
			if(remain>=365)
			{
				str = String.format("剩余%d年", remain/365);
			}
		}
		else
		{
			str = "已到期";
		}
		return str;
	}
}
