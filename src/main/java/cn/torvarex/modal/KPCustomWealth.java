/*
 * Models a user-defined investment parsed from JSON: title, principal, rate, term in months, start
 * date, daily earnings, bonus, status strings and a list of raw change-log objects. The
 * constructor sets the inherited type to 11, and parseJson copies "money" into both origin and
 * money. endTime derives the maturity date by adding the term in months to startDate, then appends
 * the days remaining or an expired mark.
 */
package cn.torvarex.modal;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class KPCustomWealth extends KPWealth
{
	public String title;
	public double rate;
	public String ext;
	public String desc;
	/**
	 * The term in months comes from "during", and the same key is also read as text into
	 * duringText.
	 */
	public int month;
	public double bonus = 0;
	public String startDate;
	public double dayearn = 0;
	/**
	 * Stays null when "changelogs" is missing or empty.
	 */
	public ArrayList<JSONObject> history;
	public String dueEndDate;
	public String dueDate;
	public int customType;
	public String duringText;
	public String dueString;
	public String perDayBonus;
	public Boolean dued;
	
	public static final int CYCustomTypeNormal = 0; // 一般自定义理财
	public static final int CYCustomTypeNoProfit = 1;
	public static final int CYCustomTypeProfit = 2;
	public JSONObject js;
	public String endTime()
	{
		try
		{
			// startDate must be in yyyy-MM-dd form. An unparsable string reaches the catch, and
			// the method returns "".
			Date startDate2 = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate2);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH); 
			int day = cal.get(Calendar.DAY_OF_MONTH);
			// Calendar is lenient, so overflow rolls forward. For example, month index 10 plus 3
			// gives 13, which becomes index 1 of the next year, and day 31 in a 30-day month
			// spills into the following month.
			cal.set(year, month + this.month, day);// 起始日期后推 this.month 个月
			
			Date time = cal.getTime();
			long timeInMillis = time.getTime();
			String time2 = new SimpleDateFormat("yyyy-MM-dd").format(time);
			Date now = new Date();
			
			// The millisecond gap is truncated to whole days. Because maturity falls at midnight,
			// 36 hours left gives 1, and any gap under 24 hours gives 0, which counts as expired.
			long t = (timeInMillis - now.getTime()) / 3600L / 24L / 1000L;
			int expireDays = (int) t; // 到期天数
			if ( expireDays > 0 )
			{
				// Appends the remaining-days suffix with the count, for example "(余12天)".
				return  time2 + String.format("(余%s天)", expireDays);
			}
			else
			{
			    return time2 + "(已到期)";
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public KPCustomWealth()
	{
		this.type = 11;
	}

	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
			this.js = json;
			this.title = json.optString("title");
			// origin and money both start from "money", so they are equal right after parsing.
			this.origin = json.optDouble("money", 0);
			this.desc = json.optString("description");
			this.money = origin;
			this.startDate = json.optString("startDate");
			this.timestamp = json.optString("createtime");
			this.rate = json.optDouble("rate", 0);
			this.month = json.optInt("during", 0);
			this.dayearn = json.optDouble("dayearn", 0);
			this.customType = json.optInt("customtype", 0);
			this.dueEndDate = json.optString("dueEndDate", "");
			this.dueDate = json.optString("duedate", "");
			this.duringText = json.optString("during", "");
			this.ext = json.optString("ext", "");
			this.dued = json.optBoolean("dued", false);
			this.dueString = json.optString("duestring", "");
			this.perDayBonus = json.optString("perdaybonus");
			JSONArray changelogs = json.optJSONArray("changelogs");
			if ( null != changelogs && changelogs.length() > 0)
			{
				this.history = new ArrayList<JSONObject>();
				for  (int i = 0 ; i < changelogs.length() ; i ++)
				{
					// getJSONObject throws on a non-object element. The catch then skips the rest,
					// including "bonus".
					JSONObject poj = changelogs.getJSONObject(i);
					history.add(poj);
				}
			}	
			this.bonus = json.optDouble("bonus", 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	class CustomWealthLog
	{
		public String money;
		public String date;
	}
}
