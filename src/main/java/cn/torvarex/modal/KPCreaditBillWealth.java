/*
 * Builds one year of card bills from JSON in three levels: the outer parseJson reads "year" and
 * turns each object in "datas" into a BillWealth, and each BillWealth turns each object in its
 * "details" into a BillDetails. Every level first calls KPWealth.parseJson and keeps its own JSON
 * in js. The display getters pass the raw date strings to DateUtils.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 额度卡财富-账单
 */
public class KPCreaditBillWealth extends KPWealth
{
	/**
	 * Stays null when "datas" is missing or holds no non-null entries, so readers must check for
	 * null.
	 */
	public ArrayList<BillWealth> billDatas;
	public String year;
	public static class BillWealth extends KPWealth
	{
		public String id;
		public String cycle;
		/**
		 * Null when the "details" key is absent, and an empty list when the key is present but
		 * yields no objects.
		 */
		public ArrayList<BillDetails> details;
		public String balance;
		public String bank;
		public String bill_start_date;
		public String bill_end_date;
		public int display_remind;
		public String bodyUrl;
		public JSONObject js;
		
		public String getMonth()
		{
			return DateUtils.monthOf(cycle);
		}
		
		public String getBillsDate()
		{
			return DateUtils.formatDateRange(bill_start_date, bill_end_date);
		}

					
		@Override
		public void parseJson(JSONObject json)
		{
			// The parent parse runs first. If json is null, the first optString throws
			// NullPointerException, which the catch below absorbs.
			super.parseJson(json);
			try
			{
				this.js = json;
				this.id = json.optString("id");
				this.cycle = json.optString("cycle");
				this.bank = json.optString("bank");
				this.balance = json.optString("balance");
				this.bill_start_date = json.optString("bill_start_date");
				this.bill_end_date = json.optString("bill_end_date");
				this.display_remind = json.optInt("display_remind", 0);
				this.bodyUrl = json.optString("body");
				
				JSONArray jsonDetails = json.optJSONArray("details");
				if(null != jsonDetails)
				{
					details = new ArrayList<BillDetails>();
					for(int i = 0 ; i < jsonDetails.length() ; i ++)
					{
						// A non-object element makes this cast throw, and the catch then ends the
						// loop, keeping only the details added so far.
						JSONObject jsonBringDetails = (JSONObject) jsonDetails.opt(i);
						BillDetails details = new BillDetails();
						if(null != jsonBringDetails)
						{
							details.parseJson(jsonBringDetails);
							this.details.add(details);
						}
					}
				}	
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static class BillDetails extends KPWealth
	{
		public String date;
		public String money;
		public String type;
		public JSONObject js;
		
		public String getDate()
		{
			// date is passed to DateUtils unchanged, so its format must match what toSlashDate
			// expects.
			return DateUtils.toSlashDate(date);
		}
		
		@Override
		public void parseJson(JSONObject json)
		{
			super.parseJson(json);
			if(null != json)
			{
				this.date = json.optString("date");
				this.money = json.optString("money");
				this.type = json.optString("type");
				this.js = json;
			}
		}
	}
	
	public JSONObject js;
	@Override
	public void parseJson(JSONObject json)
	{
		super.parseJson(json);
		try
		{
			this.js = json;
			this.year = json.optString("year");
			JSONArray datas = json.optJSONArray("datas");
			if(null != datas)
			{
			    for(int i = 0 ; i < datas.length() ; i++)
				{
			    	JSONObject bill = (JSONObject) datas.opt(i);
					BillWealth wealth = new BillWealth();
					if(null != bill)
					{
						// The list is created on the first non-null entry, so an empty "datas"
						// array leaves billDatas null.
						if(null == this.billDatas)
							this.billDatas = new ArrayList<BillWealth>();
						// Each bill fills its own js and details independently of the year object.
						wealth.parseJson(bill);
						this.billDatas.add(wealth);
					}	
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
